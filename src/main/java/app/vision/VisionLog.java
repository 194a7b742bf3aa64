/*
 * Static logging helpers under the tag "Vision". Each formats its message with String.format only
 * when that tag is loggable at the method's level, and returns Log's result, or 0 when nothing is
 * written.
 */
package app.vision;

import android.util.Log;

public abstract class VisionLog {
    public static int debug(String message, Object... params) {
        return Log.isLoggable("Vision", Log.DEBUG) ? Log.d("Vision", String.format(message, params)) : 0;
    }

    public static int error(String message, Object... params) {
        return Log.isLoggable("Vision", Log.ERROR) ? Log.e("Vision", String.format(message, params)) : 0;
    }

    public static int errorWithCause(Throwable cause, String message, Object... params) {
        if (!Log.isLoggable("Vision", Log.ERROR)) {
            return 0;
        }
        // The stack trace is included only when debug logging is also on; otherwise the message is
        // written followed by ": " and the cause's toString.
        return Log.isLoggable("Vision", Log.DEBUG) ? Log.e("Vision", String.format(message, params), cause) : Log.e("Vision", String.valueOf(String.format(message, params)).concat(": ").concat(String.valueOf(cause)));
    }

    public static int info(String message, Object... params) {
        return Log.isLoggable("Vision", Log.INFO) ? Log.i("Vision", String.format(message, params)) : 0;
    }

    public static int verbose(String message, Object... params) {
        return Log.isLoggable("Vision", Log.VERBOSE) ? Log.v("Vision", String.format(message, params)) : 0;
    }
}
