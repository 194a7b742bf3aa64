/*
 * Fans each log line out to every registered appender in insertion order, and forwards flush and
 * release to all of them. Release also empties the list, so the logger holds no appenders
 * afterward.
 */
package com.lanmerex.tlog.logger;

import com.lanmerex.tlog.appender.Appender;

import java.util.ArrayList;
import java.util.List;

/**
 * appender包含若干appender 将日志内容分到若干个appender
 */
public class AppenderLogger implements Logger {

    private List<Appender> appenderList = new ArrayList<>();

    protected AppenderLogger() {
        //empty
    }

    /**
     * Null appenders are skipped here.
     */
    public void addAppender(Appender appender) {
        if (appender != null) {
            appenderList.add(appender);
        }
    }


    @Override
    public void println(int priority, String tag, String msg) {
        if (appenderList != null) {
            for (Appender appender : appenderList) {
                appender.append(priority, tag, msg);
            }
        }
    }

    @Override
    public void flush() {
        for (Appender appender : appenderList) {
            appender.flush();
        }
    }

    @Override
    public void release() {
        for (Appender appender : appenderList) {
            appender.release();
        }
        appenderList.clear();
    }


    /**
     * Returns the live list, not a copy, so changes made by callers affect which appenders receive
     * logs.
     */
    public List<Appender> getAppenderList() {
        return appenderList;
    }


    public static class Builder {

        /**
         * create returns this same instance every time, so addAppender calls made on the builder
         * after create still change that logger.
         */
        private AppenderLogger logger = new AppenderLogger();


        public Builder addAppender(Appender appender) {
            logger.addAppender(appender);
            return this;
        }

        public AppenderLogger create() {
            return logger;
        }

    }

}
