package app.core;

import java.util.concurrent.Executor;

/** An executor which always executes work on the main thread. */

enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable task) {
        // Posts to the shared main-looper handler, so the task runs later even when called from
        // the main thread.
        MlHandler.handlerOf(MlHandler.getInstance()).post(task);
    }
}
