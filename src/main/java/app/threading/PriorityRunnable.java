/*
 * Wraps a task so the thread running it resets its priority to Android's default priority before
 * the task starts.
 */
package app.threading;

import static android.os.Process.THREAD_PRIORITY_DEFAULT;

import android.os.Process;

final class PriorityRunnable implements Runnable {

    private final Runnable runnable;

    public PriorityRunnable(final Runnable runnable, final int threadPriority) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Set inside run, so it applies to whichever thread actually executes the task.
        Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
        runnable.run();
    }
}
