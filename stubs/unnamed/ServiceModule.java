// Stand-in for the ad SDK's service module.
package unnamed;

public interface ServiceModule {
}
