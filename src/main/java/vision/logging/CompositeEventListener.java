/*
 * Fans each loggable event out to a list of listeners that is built once from the library options.
 */
package vision.logging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeEventListener implements EventListener {
    final List listeners;

    public CompositeEventListener(final Context context, final LibraryOptions libraryOptions) {
        listeners = new ArrayList();
        // With Firelog disabled the list stays empty, and onEvent then does nothing.
        if (libraryOptions.isEnableFirelog()) {
            listeners.add(new TransportLogger(context, libraryOptions));
        }
    }

    @Override
    public final void onEvent(final LoggableEvent loggableEvent) {
        // Listeners run in insertion order on the caller's thread, and an exception from one stops
        // the rest.
        final Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((EventListener) iterator.next()).onEvent(loggableEvent);
        }
    }
}
