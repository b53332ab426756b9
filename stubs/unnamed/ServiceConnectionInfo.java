// Stand-in for the ad SDK's service connection info.
package unnamed;

public interface ServiceConnectionInfo {
}
