package app.registrar;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.consumer.Consumer;
import app.core.MlKitContext;

/**
 * Builds a Consumer from the registered MlKitContext; the container must supply that component.
 */
public final class ConsumerFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new Consumer((MlKitContext) container.get(MlKitContext.class));
  }
}
