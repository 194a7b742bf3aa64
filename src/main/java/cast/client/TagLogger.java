/*
 * Wraps android.util.Log for one tag, adding an optional bracketed label and formatting arguments
 * with Locale.ROOT. Debug output is gated by isLoggable, while info, warn and error always go to
 * Log.
 */
package cast.client;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import common.internal.api.Preconditions;

import java.util.Locale;

public class TagLogger {

    protected final String tag;
    private final String prefix;

    private final boolean loggable;
    private boolean enabled;

    public TagLogger(String tag) {
        this(tag, null);
    }

    protected TagLogger(String tag, String prefixLabel) {

        Preconditions.checkNotEmptyWithObject(tag, "The log tag cannot be null or empty.");

        this.tag = tag;
        // Log.isLoggable rejects tags over 23 characters on older Android releases. Longer tags
        // are therefore never checked against it and depend on enabled alone.
        this.loggable = tag.length() <= 23;
        this.enabled = false;
        // A label such as "conn" becomes the prefix "[conn] ", while a null or empty label leaves
        // the prefix null.
        this.prefix = TextUtils.isEmpty(prefixLabel) ? null : String.format("[%s] ", prefixLabel);
    }

    public final boolean isLoggable() {
        // On user builds, debug output is off whatever enabled or the tag's log level says.
        if (Build.TYPE.equals("user"))
            return false;

        return enabled || (loggable && Log.isLoggable(tag, Log.DEBUG));
    }

    public void debug(String message, Object... args) {
        if (!isLoggable())
            return;

        Log.d(tag, formatMessage(message, args));
    }

    public void debugWithThrowable(Throwable throwable, String message, Object... args) {
        if (!isLoggable())
            return;

        Log.d(tag, formatMessage(message, args), throwable);
    }

    public void error(String message, Object... args) {
        Log.e(tag, formatMessage(message, args));
    }

    public void errorWithThrowable(Throwable throwable, String message, Object... args) {
        Log.e(tag, formatMessage(message, args), throwable);
    }

    public void warn(String message, Object... args) {
        Log.w(tag, formatMessage(message, args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, formatMessage(message, args));
    }

    public void warnWithThrowable(Throwable throwable, String message, Object... args) {
        Log.w(tag, formatMessage(message, args), throwable);
    }

    protected final String formatMessage(String message, Object... args) {

        // Formatting happens only when arguments are given, with Locale.ROOT so digits render
        // alike on every device. Without arguments, a lone % in the message is kept as it is.
        if (args.length != 0) {
            message = String.format(Locale.ROOT, message, args);
        }

        if (!TextUtils.isEmpty(this.prefix)) {
            String prefixText = this.prefix;
            // String.valueOf turns a null message into "null" before the prefix is added.
            String messageText = String.valueOf(message);
            message = prefixText.concat(messageText);
        }
        return message;
    }
}
