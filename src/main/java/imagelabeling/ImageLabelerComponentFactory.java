/*
 * Supplies the component container with an ImageLabelerTask, building a new one on each create
 * call from the MlKitContext that the container resolves.
 */
package imagelabeling;

import app.core.MlKitContext;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

/** A component factory for {@link ImageLabelerTask}. */
public final class ImageLabelerComponentFactory implements ComponentFactory {

  /**
   * Single shared instance, since the factory holds no state of its own.
   */
  public static final ImageLabelerComponentFactory INSTANCE = new ImageLabelerComponentFactory();

  private ImageLabelerComponentFactory() {
    // Private constructor to avoid instantiation.
  }

  @Override
  public Object create(ComponentContainer componentContainer) {
    return new ImageLabelerTask(componentContainer.get(MlKitContext.class));
  }
}
