/*
 * Builds an appender from a Builder that collects a level and any interceptors, passing both to
 * the AbsAppender base when it is constructed.
 */
package com.lanmerex.tlog.appender;

import android.util.Log;

import com.lanmerex.tlog.interceptor.Interceptor;

import java.util.ArrayList;
import java.util.List;

public class AndroidPrinterAppender extends AbsAppender {

    protected AndroidPrinterAppender(Builder builder) {
        setLevel(builder.level);
        addInterceptor(builder.interceptors);
    }

    @Override
    protected void doAppend(int level, String tag, String msg) {
        //empty
    }

    public static class Builder {

        /**
         * Defaults to Log.VERBOSE, the lowest standard Android priority, when setLevel is never
         * called.
         */
        private int level = Log.VERBOSE;

        /**
         * Created lazily on the first addInterceptor call, so it stays null when no interceptor is
         * added, and that null is what reaches the constructor.
         */
        private List<Interceptor> interceptors;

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

        public AndroidPrinterAppender create() {
            return new AndroidPrinterAppender(this);
        }
    }
}
