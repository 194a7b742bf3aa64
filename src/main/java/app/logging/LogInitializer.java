/*
 * Sets up TLog so that each record goes both to logcat and to a daily text file. getLogDir picks
 * the log folder by trying external app storage, then the cache dir, then the files dir.
 * setupFileLogging builds one tag-prefixing interceptor shared by both appenders and installs the
 * combined logger. initLoggingAsync runs that setup on Schedules.uiWorker and catches any failure.
 */
package app.logging;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lanmerex.tlog.LogData;
import com.lanmerex.tlog.TLog;
import com.lanmerex.tlog.appender.AndroidPrinterAppender;
import com.lanmerex.tlog.appender.FileAppender;
import com.lanmerex.tlog.formatter.DateFileFormatter;
import com.lanmerex.tlog.interceptor.Interceptor;
import com.lanmerex.tlog.logger.AppenderLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.Schedules;

/**
 * 日志初始化入口，负责启用文件日志。
 */
public abstract class LogInitializer {

    /**
     * 统一区分外部存储与应用沙盒目录，优先尝试外部存储，失败时回退到内部目录，全部失败时返回 null。
     */
    public static File getLogDir() {
        File logsDir = null;
        try {
            // getExternalFilesDir(null) can return null, and the NullPointerException this causes
            // is caught so the next location is tried.
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                logsDir = new File(ApplicationLoader.applicationContext.getExternalFilesDir(null).getAbsolutePath() + "/logs");
                // The result of mkdirs is not checked, so only a thrown exception moves on to the
                // next location.
                logsDir.mkdirs();
                return logsDir;
            }
        } catch (Exception e) {
            //ignored
        }
        try {
            logsDir = new File(ApplicationLoader.applicationContext.getCacheDir() + "/logs");
            logsDir.mkdirs();
            return logsDir;
        } catch (Exception e) {
            //ignored
        }
        try {
            logsDir = new File(ApplicationLoader.applicationContext.getFilesDir() + "/logs");
            logsDir.mkdirs();
            return logsDir;
        } catch (Exception e) {
            //ignored
        }

        // Reached only if all three attempts threw; the failure is reported to appCenterLog and
        // callers get null.
        ApplicationLoader.appCenterLog(new RuntimeException("can't create logs directory"));
        return null;
    }

    /**
     * 初始化日志输出器，包括 Logcat 输出与设备文件落盘
     *
     * @param context 上下文，用于创建文件输出器
     */
    public static void setupFileLogging(Context context) {

        Interceptor interceptor = new Interceptor() {
            @Override
            public boolean intercept(LogData data) {
                // The record's tag is rewritten in place, and returning true lets the record go on
                // to output.
                data.tag = "TLog:" + data.tag;
                return true;
            }
        };

        AndroidPrinterAppender appender = new AndroidPrinterAppender.Builder()
                .setLevel(3)
                .addInterceptor(interceptor)
                .create();


        File logsDir = getLogDir();
        // Returning here skips TLog.setLogger, so without a log folder the logcat appender is not
        // installed either.
        if (logsDir == null) {
            return;
        }

        // The hidden ".logCache" buffer file sits in the same folder as the daily log.
        String cacheLog = logsDir.getAbsolutePath() + File.separator + ".logCache";
        // One file per day under the default locale, e.g. "lanmerex-log-20240105.txt"; the date is
        // fixed at setup, so a process running past midnight keeps writing to the earlier file.
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String logFile = logsDir.getAbsolutePath() + File.separator + "lanmerex-log-" + currentDate + ".txt";

        // The buffer is 500 * 1024 = 512000 bytes, and the file output is written uncompressed.
        FileAppender fileAppender = new FileAppender.Builder(context)
                .setLogFilePath(logFile)
                .setLevel(3)
                .addInterceptor(interceptor)
                .setBufferFilePath(cacheLog)
                .setFormatter(new DateFileFormatter())
                .setCompress(false)
                .setBufferSize(500 * 1024)
                .create();


        // Replaces TLog's logger, so every later TLog call fans out to both appenders in the order
        // they were added.
        TLog.setLogger(new AppenderLogger.Builder()
                .addAppender(appender)
                .addAppender(fileAppender)
                .create());
    }

    /**
     * 通过 Schedules.uiWorker 异步执行日志初始化
     *
     * @param application 宿主上下文
     */
    public static void initLoggingAsync(Context application) {
        // The application context is read before the async hop, and the passed context is used
        // only if it is null.
        final Context context = application.getApplicationContext();
        Schedules.uiWorker.execute(() -> {
            try {
                setupFileLogging(context != null ? context : application);
            } catch (Throwable t) {
                // Catching Throwable keeps a setup failure on the worker from escaping; it is only
                // written to logcat.
                Log.e("LogInit", "Failed to initialize file logging", t);
            }
        });
    }
}
