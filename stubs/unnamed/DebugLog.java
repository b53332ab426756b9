// Stand-in for the ad SDK's debug log, over android.util.Log.
package unnamed;

import android.util.Log;

public final class DebugLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
