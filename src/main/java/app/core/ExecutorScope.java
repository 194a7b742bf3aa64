package app.core;

import java.io.Closeable;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Marks the current thread as the executing thread of a {@link SerialExecutor} while a scheduled
 * job runs; closing it clears the mark and starts the next queued job.
 */
final class ExecutorScope implements AutoCloseable, Closeable {

    final SerialExecutor owner;

    /**
     * @param serialExecutor the executor whose job is running on the current thread.
     * @param scopeToken unused.
     */
    ExecutorScope(SerialExecutor serialExecutor, ScopeToken scopeToken)  {
        this.owner = serialExecutor;
        // getAndSet records this thread and proves no other job of the executor was running,
        // catching overlap from a broken queue.
        Preconditions.checkState(
                SerialExecutor.executingThreadOf(serialExecutor).getAndSet(Thread.currentThread()) == null);

    }


    @Override
    public final void close() {
        // Cleared before draining so the next job, possibly on another thread, can set its own
        // thread.
        SerialExecutor.executingThreadOf(this.owner).set(null);
        SerialExecutor.drainQueueOf(this.owner);


    }

}
