// Stand-in for the ad SDK's mediation log, over android.util.Log.
package unnamed;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
