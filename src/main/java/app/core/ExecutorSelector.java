/*
 * Returns the caller's executor when one is given; otherwise it takes one from the provider, which
 * the registrar wires to TaskExecutor.
 */
package app.core;

import java.util.concurrent.Executor;
import com.google.firebase.inject.Provider;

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
