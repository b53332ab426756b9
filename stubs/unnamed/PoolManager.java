// Stand-in for the SDK's pool manager source.
package unnamed;

public interface PoolManager {
}
