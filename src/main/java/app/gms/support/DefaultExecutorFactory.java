/*
 * Creates fixed-size thread pools whose idle threads exit. Each pool is returned behind a wrapper
 * that hides its setters.
 */
package app.gms.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultExecutorFactory implements ExecutorFactory {
    DefaultExecutorFactory(final ExecutorFactoryKey key) {
    }

    public final ExecutorService newExecutor(final int corePoolSize, final ThreadFactory threadFactory, final int keepAliveTime) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past corePoolSize. ThreadPoolExecutor rejects a value of 0 or less with
        // IllegalArgumentException.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                corePoolSize,               // corePoolSize
                corePoolSize,               // maximumPoolSize
                60L,                        // keepAliveTime
                TimeUnit.SECONDS,           // unit
                new LinkedBlockingQueue<>(),// workQueue
                threadFactory               // threadFactory
        );
        // Lets even core threads exit after 60 idle seconds, so an unused pool shrinks to no
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
