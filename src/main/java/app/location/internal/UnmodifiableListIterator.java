/*
 * ListIterator base that adds add and set, which throw UnsupportedOperationException, to the
 * inherited throwing remove. Subclasses implement only the navigation methods.
 */
package app.location.internal;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {
    protected UnmodifiableListIterator() {
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
