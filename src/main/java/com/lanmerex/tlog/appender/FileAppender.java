package com.lanmerex.tlog.appender;

import android.content.Context;

import com.lanmerex.tlog.formatter.DateFileFormatter;
import com.lanmerex.tlog.formatter.Formatter;
import com.lanmerex.tlog.interceptor.Interceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Writes log lines to a file: each line goes first to the buffer file, whose content moves to the
 * log file once it holds bufferSize bytes, on flush and on release (gzip-compressed when compress
 * is set).
 */
public class FileAppender extends AbsAppender {
    private final File logFile;
    private final File bufferFile;
    private final Formatter formatter;
    private final boolean compress;
    private final int bufferSize;

    protected FileAppender(Builder builder) {
        setLevel(builder.level);
        addInterceptor(builder.interceptors);
        logFile = new File(builder.logFilePath);
        bufferFile = new File(builder.bufferFilePath != null ? builder.bufferFilePath : builder.logFilePath + ".buffer");
        formatter = builder.formatter != null ? builder.formatter : new DateFileFormatter();
        compress = builder.compress;
        bufferSize = builder.bufferSize;
    }

    /** Whether the log file can be written. */
    public boolean isAvailable() {
        File dir = logFile.getParentFile();
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && (!logFile.exists() || logFile.canWrite());
    }

    public File getLogFile() {
        return logFile;
    }

    @Override
    protected synchronized void doAppend(int level, String tag, String msg) {
        try (OutputStream out = new FileOutputStream(bufferFile, true)) {
            out.write(formatter.format(level, tag, msg).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        if (bufferFile.length() >= bufferSize) {
            flush();
        }
    }

    @Override
    public synchronized void flush() {
        if (!bufferFile.exists() || bufferFile.length() == 0) {
            return;
        }
        try {
            byte[] data = Files.readAllBytes(bufferFile.toPath());
            try (OutputStream file = new FileOutputStream(logFile, true);
                 OutputStream out = compress ? new GZIPOutputStream(file) : file) {
                out.write(data);
            }
            new FileOutputStream(bufferFile).close();
        } catch (IOException ignore) {
        }
    }

    /** Flushes what is buffered to the log file; false when that fails. */
    public boolean requestFlush() {
        try {
            flush();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void release() {
        flush();
    }

    public static class Builder {
        private int level;
        private List<Interceptor> interceptors;
        private String logFilePath;
        private String bufferFilePath;
        private Formatter formatter;
        private boolean compress;
        private int bufferSize = 4096;

        public Builder(Context context) {
        }

        public Builder setLogFilePath(String path) {
            this.logFilePath = path;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder setBufferFilePath(String path) {
            this.bufferFilePath = path;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setBufferSize(int size) {
            this.bufferSize = size;
            return this;
        }

        public FileAppender create() {
            return new FileAppender(this);
        }
    }
}
