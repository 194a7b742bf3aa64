/*
 * Static logging facade that routes every call through a swappable Logger delegate, which defaults
 * to an Android logger. Each level method funnels into println, which reads the delegate once and
 * drops the message when none is set. Throwables become stack-trace text, except when the cause
 * chain holds an UnknownHostException, which logs an empty trace. release clears the delegate
 * before releasing it, so later calls are no-ops until setLogger installs another.
 */
package com.lanmerex.tlog;

import android.util.Log;

import com.lanmerex.tlog.logger.AndroidLogger;
import com.lanmerex.tlog.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class TLog {

    public static final String TAG = "lanmerex";
    /**
     * Volatile so a delegate swapped on one thread is seen by others; readers copy it to a local
     * before the null check.
     */
    private static volatile Logger sLoggerDelegate = new AndroidLogger();

    public static void d(String msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void e(String msg) {
        println(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void e(Throwable e) {
        println(Log.ERROR, TAG, getStackTraceString(e));
    }

    public static void e(String tag, Throwable e) {
        println(Log.ERROR, tag, getStackTraceString(e));
    }

    /**
     * With a null throwable, the message still logs, followed by a bare newline.
     */
    public static void e(String tag, String msg, final Throwable e) {
        println(Log.ERROR, tag, msg + "\n" + getStackTraceString(e));
    }

    public static void flush() {
        Logger logger = sLoggerDelegate;
        if (logger != null) {
            logger.flush();
        }
    }

    public static Logger getLogger() {
        return sLoggerDelegate;
    }

    /**
     * Example: an IOException caused by an UnknownHostException matches on the second link of the
     * chain and returns "".
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No stack trace when any cause in the chain is an UnknownHostException.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void println(int priority, String tag, String msg) {
        Logger logger = sLoggerDelegate;
        if (logger != null) {
            logger.println(priority, tag, msg);
        }
    }

    public static void release() {
        Logger tmp = sLoggerDelegate;
        // Cleared before release so calls made after this point skip the logger instead of using a
        // released one.
        sLoggerDelegate = null;
        if (tmp != null) {
            tmp.release();
        }
    }

    public static void setLogger(final Logger logger) {
        sLoggerDelegate = logger;
    }

    public static void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void w(String tag, String msg, final Throwable e) {
        println(Log.WARN, tag, msg + "\n" + getStackTraceString(e));
    }

    public static void w(String tag, Throwable e){
        println(Log.WARN, tag, getStackTraceString(e));
    }
}
