/*
 * Maps many logging names onto three inherited levels: log, trace, d and logD write debug lines, i
 * and logInfo info, logE, logError and e error.
 */
package app.config.support.core.util.io.asset;

import android.util.Log;

/** Log lines under the names the parts call them by. */
public class Logger2 extends app.core.support.util.io.Logger2 {
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void trace(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logD(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logE(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        // The Throwable form and warn go straight to android.util.Log; String.valueOf turns a null
        // message into "null".
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
