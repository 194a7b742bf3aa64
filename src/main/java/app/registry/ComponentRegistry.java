package app.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.google.firebase.inject.Provider;

/**
 * Maps component types to their providers.
 */

public class ComponentRegistry {


    /**
     * Keyed by component class; values are the providers passed in entries.
     */
    private final Map components = new HashMap<>();






    /** Discrete pairing of a class representing a registerable component and its {@link Provider}. */
    public static class ComponentEntry {



        private final  Class type;
        private final  Provider component;

        public ComponentEntry(Class type,  Provider component) {
            this.type = type;
            this.component = component;
        }


        final Provider getComponent() {
            return this.component;
        }

        final Class getType() {
            return this.type;
        }
    }

    /**
     * Registers the given set of component entries.
     *
     */

    public ComponentRegistry(Set componentz) {

        // A later entry with the same type replaces the earlier one's provider.
        for (ComponentEntry component : (Set<ComponentEntry>) componentz) {
            components.put(component.getType(), component.getComponent());
        }

   }

}
