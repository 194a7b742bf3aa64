/*
 * Builds an ExecutorSelector around a lazy provider of TaskExecutor, so the fallback pool is
 * resolved only when a caller passes no executor.
 */
package app.registrar;

import app.core.ExecutorSelector;
import app.core.TaskExecutor;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class ExecutorProviderFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ExecutorSelector(container.getProvider(TaskExecutor.class));
  }
}
