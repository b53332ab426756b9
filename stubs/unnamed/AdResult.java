// Stand-in for the ad SDK's callback result.
package unnamed;

public interface AdResult {
}
