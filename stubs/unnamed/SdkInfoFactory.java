// Stand-in for the SDK's SdkInfo provider.
package unnamed;

public interface SdkInfoFactory {
    SdkInfo provideSdkInfo();
}
