package app.registrar;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.consumer.Consumer;
import app.registry.ComponentRegistry;
import app.registry.ModelRegistration;

/**
 * Contributes one registry entry mapping ModelRegistration to a lazily resolved Consumer provider.
 */
public final class TaskFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ComponentRegistry.ComponentEntry(ModelRegistration.class, container.getProvider(Consumer.class));
  }
}
