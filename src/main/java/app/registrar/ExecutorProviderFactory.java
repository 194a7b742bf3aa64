package app.registrar;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.core.ExecutorSelector;
import app.core.TaskExecutor;

/**
 * Passes a provider rather than an instance, so the TaskExecutor is only obtained when needed.
 */
public final class ExecutorProviderFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ExecutorSelector(container.getProvider(TaskExecutor.class));
  }
}
