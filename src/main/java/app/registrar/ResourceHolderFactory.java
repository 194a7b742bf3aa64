/*
 * Wraps the container's ResourceCleaner in a CleanerHolder, so the cleaner and its daemon thread
 * exist once this holder is built.
 */
package app.registrar;

import app.core.CleanerHolder;
import app.core.ResourceCleaner;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class ResourceHolderFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new CleanerHolder((ResourceCleaner) container.get(ResourceCleaner.class));
  }
}
