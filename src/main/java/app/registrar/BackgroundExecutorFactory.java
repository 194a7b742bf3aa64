/*
 * Supplies a new TaskExecutor as the component value each time the container invokes this factory.
 */
package app.registrar;

import app.core.TaskExecutor;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class BackgroundExecutorFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new TaskExecutor();
  }
}
