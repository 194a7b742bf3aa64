/*
 * Builds a ModelPaths from the container's MlKitContext, so the MlKitContext component must be
 * registered.
 */
package app.registrar;

import app.core.MlKitContext;
import app.models.ModelPaths;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class ClientFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ModelPaths((MlKitContext) container.get(MlKitContext.class));
  }
}
