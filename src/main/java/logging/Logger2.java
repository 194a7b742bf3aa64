/*
 * Formats and writes Android log messages under one tag, adding a bracketed prefix that is built
 * once in the constructor. The constructor also checks once which level the tag has enabled. Later
 * debug calls compare against that stored level, so a later change to the tag's log setting is not
 * seen. error writes with no level check at all.
 */
package logging;

import android.util.Log;

import java.util.Locale;

import common.internal.api.TaggedLogger;

public class Logger2 {
    private final String tag;
    private final String logPrefix;
    private final TaggedLogger wrapper;
    private final int logLevel;

    /**
     * Pieces are joined with commas inside brackets, followed by a trailing space, so ("a", "b")
     * gives "[a,b] ". The comma test uses the builder's length, so an empty first piece adds no
     * comma before the second piece.
     */
    public Logger2(String tag, String... messagePrefixes) {
        String prefix;
        int length = messagePrefixes.length;
        if (length == 0) {
            prefix = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < length; i++) {
                String piece = messagePrefixes[i];
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(piece);
            }
            sb.append("] ");
            prefix = sb.toString();
        }
        this.logPrefix = prefix;
        this.tag = tag;
        this.wrapper = new TaggedLogger(tag);

        // Lowest level from VERBOSE (2) to ASSERT (7) enabled for the tag; 8 if none.
        int level = 2;
        while (level <= 7 && !Log.isLoggable(this.tag, level)) {
            level++;
        }
        this.logLevel = level;
    }

    public void debug(String format, Object... args) {
        if (isLoggable(3)) {
            Log.d(tag, formatMessage(format, args));
        }
    }

    public void error(String format, Object... args) {
        Log.e(tag, formatMessage(format, args));
    }

    /**
     * With no arguments the format string is used as it is, so a lone percent sign is not read as
     * a specifier. With arguments, Locale.US keeps number formatting the same whatever the device
     * locale.
     */
    protected String formatMessage(String format, Object... args) {
        String msg;
        if (args != null && args.length > 0) {
            msg = String.format(Locale.US, format, args);
        } else {
            msg = format;
        }
        return logPrefix.concat(msg);
    }

    public boolean isLoggable(int level) {
        return logLevel <= level;
    }
}
