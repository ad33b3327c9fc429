/*
 * Thin static wrapper that sends debug and error messages to android.util.Log under a tag the
 * caller chooses.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, written to android.util.Log.
 */
public class AppLogger {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
