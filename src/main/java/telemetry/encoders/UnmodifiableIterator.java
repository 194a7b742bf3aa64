/*
 * Base iterator whose remove always throws UnsupportedOperationException, while subclasses supply
 * hasNext and next.
 */
package telemetry.encoders;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    protected UnmodifiableIterator() {
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
