/*
 * Iterator base whose remove always throws UnsupportedOperationException. Subclasses supply
 * hasNext and next.
 */
package app.location.internal;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    protected UnmodifiableIterator() {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
