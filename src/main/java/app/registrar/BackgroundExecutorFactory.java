package app.registrar;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.core.TaskExecutor;

/**
 * Each call returns a new TaskExecutor, which owns its own thread pool.
 */
public final class BackgroundExecutorFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new TaskExecutor();
  }
}
