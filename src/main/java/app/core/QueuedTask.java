package app.core;

import java.util.concurrent.Executor;

/**
 *  Allows us to represent a task with a given job and given executor.
 */
final class QueuedTask {
        final Executor executor;
        final Runnable task;
         /**
          * The token only marks this constructor and is not stored.
          */
         QueuedTask(Executor executor, Runnable task, ExecutionToken executionToken) {
            this.executor = executor;
            this.task = task;
        }

         }
