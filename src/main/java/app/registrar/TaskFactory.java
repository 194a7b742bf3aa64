package app.registrar;

import app.models.ModelPaths;
import app.registry.ComponentRegistry;
import app.registry.ModelRegistration;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

/**
 * Contributes one registry entry mapping ModelRegistration to a lazily resolved ModelPaths provider.
 */
public final class TaskFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ComponentRegistry.ComponentEntry(ModelRegistration.class, container.getProvider(ModelPaths.class));
  }
}
