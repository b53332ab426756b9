// Stand-in for the ad SDK's handler module.
package unnamed;

public interface HandlerModule {
}
