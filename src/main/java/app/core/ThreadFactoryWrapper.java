package app.core;

import java.util.concurrent.ThreadFactory;

/**
 * Wraps a given {@link ThreadFactory} so that each new thread runs its runnable through
 * {@link TaskExecutor#runInline}.
 */
public final class ThreadFactoryWrapper implements ThreadFactory {

    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }



    @Override
    public final Thread newThread(Runnable runnable) {
        // Every thread from the delegate runs its body through TaskExecutor.runInline, not the
        // bare runnable.
        Runnable r = () -> TaskExecutor.runInline(runnable);
        return this.delegate.newThread(r);
    }
}
