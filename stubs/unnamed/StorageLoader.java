// Stand-in for the SDK's storage loader source.
package unnamed;

public interface StorageLoader {
}
