package unnamed;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log, one method a level, each taking a tag and a message.
 */
public class AppLogger {

    /**
     * Each method hands tag and message unchanged to Log at its level, so filtering logs by tag
     * works as usual.
     */
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
