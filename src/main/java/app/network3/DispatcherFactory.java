/*
 * Builds OkHttp dispatchers that run calls on their own cached thread pool, with threads named
 * after the caller-given label.
 */
package app.network3;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.internal.Util;

public abstract class DispatcherFactory {
    /**
     * 使用核心线程数为 0、keep-alive 为 60 秒的缓存线程池创建 Dispatcher。
     */
    public static Dispatcher createDispatcher(String okhttpName) {
        // SynchronousQueue holds no tasks, so each call reuses an idle thread or starts one; idle
        // threads exit after 60 seconds.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                0, // corePoolSize
                Integer.MAX_VALUE,  // maximumPoolSize
                60, // keepAliveTime
                TimeUnit.SECONDS, // timeUnit
                new SynchronousQueue<>(),// workQueue
                Util.threadFactory("OkHttp-" + okhttpName, false));  // threadFactory
        return new Dispatcher(executorService);
    }
}
