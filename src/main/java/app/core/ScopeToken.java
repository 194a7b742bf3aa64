package app.core;

/** Placeholder parameter type of the {@link ExecutorScope} constructor. */
public abstract class ScopeToken {};
