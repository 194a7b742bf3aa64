package app.registrar;

import app.consumer.Consumer;
import app.core.MlKitContext;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

/**
 * Builds a Consumer from the registered MlKitContext; the container must supply that component.
 */
public final class ConsumerFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new Consumer((MlKitContext) container.get(MlKitContext.class));
  }
}
