package app.registrar;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.core.MlKitContext;
import app.models.ModelPaths;

/**
 * Builds ModelPaths from the MlKitContext registered in the container; that component must exist.
 */
public final class ClientFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ModelPaths((MlKitContext) container.get(MlKitContext.class));
  }
}
