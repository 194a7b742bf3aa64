package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import ipc.base.MainHandler;

/**
 * Executor which posts work to the thread of the given looper.
 */
public class MainThreadExecutor implements Executor {

    /**
     * Handler bound to the given looper; every runnable passed to execute runs on that looper's
     * thread.
     */
    private final Handler handler;

    /**
     * Creates executor.
     *
     * @param looper looper whose thread runs the work
     */
    public MainThreadExecutor(final Looper looper) {
        handler = new MainHandler(looper);
    }

    /**
     * Posts runnable to the looper's thread.
     * 
     * @param runnable runnable to execute
     */
    @Override
    public final void execute(final Runnable runnable) {
        // Returns at once; a false result from post (looper quitting) is ignored, so the runnable
        // may never run.
        handler.post(runnable);
    }
}
