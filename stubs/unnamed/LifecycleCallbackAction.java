// Stand-in for the ad SDK's lifecycle callback action.
package unnamed;

import android.app.Application;

public interface LifecycleCallbackAction {
    void dispatchStarted(Application.ActivityLifecycleCallbacks callbacks);
}
