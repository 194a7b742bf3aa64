package app.registrar;

import app.models.ModelPaths;
import app.core.MlKitContext;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

/**
 * Builds a ModelPaths from the registered MlKitContext; the container must supply that component.
 */
public final class ConsumerFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ModelPaths((MlKitContext) container.get(MlKitContext.class));
  }
}
