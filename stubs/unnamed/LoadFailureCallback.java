// Stand-in for the ad SDK's load failure callback.
package unnamed;

public interface LoadFailureCallback {
    void onFailure(LoadError error);
}
