// Stand-in for the ad SDK's activity lifecycle tracker.
package unnamed;

public interface ActivityLifecycleTracker {
}
