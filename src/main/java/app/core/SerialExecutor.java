package app.core;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Delegates work to other {@link Executor}s, guaranteeing that at most one {@link Runnable} of this
 * SerialExecutor is submitted at a time. Jobs are submitted with {@link #execute(Executor, Runnable)}
 * and run on the given executor once the previous job has finished.
 */
public class SerialExecutor {

    /**
     * Guards tasks and running together so a job is either queued or started, never both or
     * neither.
     */
    private final Object lock = new Object();

    /**
     * Contains jobs from {@link #execute(Executor, Runnable)}, to be executed serially by this
     * SerialExecutor. The nth + 1 Runnable will not begin execution until the nth has finished.
     */
    private final Queue<QueuedTask> tasks = new ArrayDeque<>();

    /**
     * True if there is a Runnable from {@link #tasks} being executed or scheduled for execution.
     */
    private boolean running;

    /**
     * Contains the thread currently running the executing QueuedTask so long as the Thread is
     * running its QueuedTask, or null otherwise.
     */
    private final AtomicReference executingThread = new AtomicReference();

    /**
     * Returns the holder of the thread which is currently running a task of the given executor.
     */
    static AtomicReference executingThreadOf(SerialExecutor executor) {
        return executor.executingThread;
    }

    /** Pulls the next job from the queue of the given executor, and runs it. */
    static void drainQueueOf(SerialExecutor executor) {
        executor.drainQueue();
    }

    /**
     * Enqueues the provided job for serialized execution and ensures that it is being executed.
     *
     * @param executor the Executor on which to run a SerialExecutor job.
     * @param task the Runnable to be queued for execution.
     */
    public void execute(Executor executor, Runnable task) {
        // Only the caller that flips running from false to true starts a job directly; later
        // callers queue behind it.
        synchronized (lock) {
            if (running) {
                tasks.add(new QueuedTask(executor, task, null));
                return;
            }
            running = true;
        }
        // Called outside the lock so a delegate that runs the job inline cannot hold the lock
        // while the job re-enters execute.
        executeSafely(executor, task);
    }


    /**
     * Runs a job on the given executor with post-processing to drain the SerialExecutor queue and
     * clear the running bit when finished.
     *
     * @param executor the executor to execute on.
     * @param task the task to be scheduled on the provided executor.
     */
    private final void executeSafely(Executor executor, Runnable task) {
        ScopedRunnable scopedRunnable = new ScopedRunnable(this, task);
        try {
            // On success the scope around the job clears the executing thread and drains the queue
            // once the job ends.
            executor.execute(scopedRunnable);
        } catch (RejectedExecutionException e) {
            // A rejected job is dropped, and draining here keeps running from staying true with no
            // job left to clear it.
            drainQueue();
        }
    }


    /** Pulls the next job from the queue, and runs it. */
    private final void drainQueue() {
        QueuedTask queuedTask;
        synchronized (lock) {
            // An empty queue is the only place running goes back to false, which lets the next
            // execute start directly.
            if (tasks.isEmpty()) {
                running = false;
                return;
            }
            queuedTask = (QueuedTask) tasks.remove();
        }
        // The next job may run on a different executor than the one before it, as each queued task
        // carries its own.
        executeSafely(queuedTask.executor, queuedTask.task);
    }

    /**
     * Asserts that this method is being called from the SerialExecutor's executing thread.
     *
     * @see ExecutorScope
     */
    public void assertOnExecutingThread() {
        // Fails when called from a delegate thread that is not inside this executor's job,
        // including between jobs.
        Preconditions.checkState(Thread.currentThread().equals(this.executingThread.get()));
    }

}
