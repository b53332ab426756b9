// Stand-in for the ad SDK's SDK info.
package unnamed;

public interface SdkInfo {
}
