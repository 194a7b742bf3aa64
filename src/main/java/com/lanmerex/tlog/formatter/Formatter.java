/*
 * Turns a level, tag and message into one output string.
 */
package com.lanmerex.tlog.formatter;

public interface Formatter {

    String format(int level, String tag, String msg);
}
