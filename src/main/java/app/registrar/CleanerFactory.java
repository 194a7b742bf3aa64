package app.registrar;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.core.ResourceCleaner;

/**
 * Each call starts a new daemon cleaner thread through ResourceCleaner.create.
 */
public final class CleanerFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return ResourceCleaner.create();
  }
}
