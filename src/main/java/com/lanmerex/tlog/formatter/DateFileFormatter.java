package com.lanmerex.tlog.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a line for the log file: time, level letter, tag and message, e.g.
 * "2024-01-05 10:01:02.003 E/TLog:net: failed".
 */
public class DateFileFormatter implements Formatter {
    private static final String LEVELS = "??VDIWEA";
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Override
    public synchronized String format(int level, String tag, String msg) {
        char letter = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
        return dateFormat.format(new Date()) + " " + letter + "/" + tag + ": " + msg + "\n";
    }
}
