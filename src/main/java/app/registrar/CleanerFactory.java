/*
 * Supplies ResourceCleaner.create() as the component, which also starts the cleaner's daemon
 * thread when it is created.
 */
package app.registrar;

import app.core.ResourceCleaner;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class CleanerFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return ResourceCleaner.create();
  }
}
