// Stand-in for the ad SDK's deferred action.
package unnamed;

public interface DeferredAction {
    void execute();
}
