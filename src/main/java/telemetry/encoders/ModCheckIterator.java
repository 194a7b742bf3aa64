/*
 * Wraps an iterator over a ParentWrapper's collection and throws ConcurrentModificationException
 * when the wrapper's collection reference no longer matches the one captured at construction. On
 * removal it keeps the multimap's size count in step.
 */
package telemetry.encoders;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

class ModCheckIterator implements Iterator {
    final ParentWrapper owner;

    final Collection collection;

    final Iterator delegate;

    ModCheckIterator(final ParentWrapper pwParent, final Iterator iterator) {
        this.owner = pwParent;
        this.collection = pwParent.collection;
        this.delegate = iterator;
    }

    /**
     * owner.refreshParent runs first so that the comparison sees the wrapper's current collection;
     * a different reference throws.
     */
    final void checkForComodification() {
        owner.refreshParent();
        if (owner.collection != this.collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        // The delegate removes first so that a failed removal leaves the size count untouched;
        // removeIfEmpty runs last, after the collection may have become empty.
        this.delegate.remove();
        AbstractMultimap.setSize(owner.multimap, AbstractMultimap.size(owner.multimap) - 1);
        owner.removeIfEmpty();
    }

    ModCheckIterator(final ParentWrapper pwParent) {
        this.owner = pwParent;
        this.collection = pwParent.collection;
        this.delegate = (this.collection instanceof List) ? ((List) this.collection).listIterator() : this.collection.iterator();
    }
}
