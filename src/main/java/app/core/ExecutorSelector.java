package app.core;

import app.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Uses the caller's executor if given, otherwise the provider's executor.
 */
public class ExecutorSelector {
  private final Provider fallbackExecutor;

  public ExecutorSelector(Provider fallbackExecutor) {
    this.fallbackExecutor = fallbackExecutor;
  }

  public Executor selectExecutor(Executor preferredExecutor) {
    if (preferredExecutor != null) {
      return preferredExecutor;
    }

    return (Executor) fallbackExecutor.get();
  }
}
