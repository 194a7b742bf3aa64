package app.core;

/**
 * A Runnable wrapper which runs its task inside an {@link ExecutorScope} of its {@link
 * SerialExecutor}.
 */
public final class ScopedRunnable implements Runnable {


    public final SerialExecutor owner;
    public final Runnable task;

    @Override
    public final void run() {

        //Container class for SerialExecutor logic, created at the start
        //and closed at the end of the task's execution.
        try (ExecutorScope mLockScope = new ExecutorScope(this.owner, null)) {
            Runnable task = this.task;
            // If the task throws, the scope still closes and drains the queue before the exception
            // leaves run.
            task.run();
        }

    }

    public ScopedRunnable(SerialExecutor owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }
}
