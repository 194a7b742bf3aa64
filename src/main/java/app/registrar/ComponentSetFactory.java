/*
 * Gathers every ComponentRegistry.ComponentEntry contributed to the container, such as the entry
 * built by TaskFactory, and wraps that set in a ComponentRegistry.
 */
package app.registrar;

import app.registry.ComponentRegistry;

import java.util.Set;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class ComponentSetFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    final Set<ComponentRegistry.ComponentEntry> entries = container.setOf(ComponentRegistry.ComponentEntry.class);
    return new ComponentRegistry(entries);
  }
}
