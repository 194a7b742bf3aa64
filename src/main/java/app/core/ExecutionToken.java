package app.core;

/** Placeholder parameter type of the {@link QueuedTask} constructor. */
public abstract class ExecutionToken {
}
