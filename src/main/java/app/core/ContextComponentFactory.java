package app.core;

import android.content.Context;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

/** Component factory for instances that require an application {@link Context}. */

public final class ContextComponentFactory implements ComponentFactory {



    @Override
    public final Object create(ComponentContainer container) {

        // Each call builds a new store from the container's Context.
        return new InstanceIdStore((Context) container.get(Context.class));

    }
}
