/*
 * Iterates a WrappedList as a list iterator and checks for concurrent modification before each
 * operation. Each add also raises the owning multimap's total size by one. An add into an empty
 * list also makes sure the list's key is present in the multimap.
 */
package telemetry.encoders;

import java.util.List;
import java.util.ListIterator;

final class LockedListIterator extends ModCheckIterator implements ListIterator {
    final WrappedList parent;

    LockedListIterator(WrappedList parent) {
        super(parent);
        this.parent = parent;
    }
    @Override
    public final void add(Object e) {
        // Emptiness is sampled before the add because afterwards the list is never empty, and the
        // key step at the end would be skipped.
        boolean isEmpty = parent.isEmpty();
        checkForComodification();
        ((ListIterator) delegate).add(e);
        AbstractMultimap multimap = parent.multimap;
        AbstractMultimap.setTotalSize(multimap, AbstractMultimap.getTotalSize(multimap) + 1);
        if (isEmpty) { parent.ensureKeyPresent(); }
    }
    @Override
    public final boolean hasPrevious() { checkForComodification(); return ((ListIterator) delegate).hasPrevious(); }
    @Override
    public final int nextIndex() { checkForComodification(); return ((ListIterator) delegate).nextIndex(); }
    @Override
    public final Object previous() { checkForComodification(); return ((ListIterator) delegate).previous(); }
    @Override
    public final int previousIndex() { checkForComodification(); return ((ListIterator) delegate).previousIndex(); }
    @Override
    public final void set(Object e) {
        checkForComodification();
        ((ListIterator) delegate).set(e);
    }

    /**
     * Wraps the backing list's own iterator positioned at index, so next() and previous() start
     * around that position.
     */
    public LockedListIterator(WrappedList list, int index) {
        super(list, ((List) list.delegate).listIterator(index));
        parent = list;
    }
}
