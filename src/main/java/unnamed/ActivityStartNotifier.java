/*
 * Replays an activity-started event: it keeps one Activity and, when dispatchStarted receives a
 * lifecycle callbacks object, forwards onActivityStarted for that activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

final class ActivityStartNotifier implements LifecycleCallbackAction {

    final Activity activity;

    ActivityStartNotifier(ActivityLifecycleTracker onStart, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchStarted(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityStarted(activity);
    }
}
