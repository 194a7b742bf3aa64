/*
 * Holds values through weak references, discarding entries whose referents were collected, and
 * lets callers add and remove during iteration. During an auto-reaping iteration, changes go to
 * pendingAdds and pendingRemovals and are applied by endIteration once hasNext returns false. A
 * listener is told each time the list turns empty or non-empty. With thread safety on, iterator()
 * takes a one-permit semaphore that is released only when hasNext returns false, so iterations run
 * one at a time and each must be run to its end.
 */
package app.reference;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;

public final class WeakReferenceList implements Iterable, ReferenceFactory {
    public interface Listener {
        void onEmptyChanged(WeakReferenceList list, boolean isEmpty);
    }

    /**
     * Last state reported to the listener; it starts false, so the first add reports non-empty.
     */
    private boolean wasNonEmpty;
    private final Listener listener;
    private final Semaphore iterationLock;
    private final boolean autoReap;
    /**
     * Reused across auto-reaping iterations, which never overlap because beginIteration rejects
     * nesting.
     */
    private ReferenceIterator cachedIterator;
    private final List references;
    private boolean isIterating;
    private final List pendingRemovals = new ArrayList();
    private final List pendingAdds = new ArrayList();
    /**
     * Link in ReferenceMultiMap's spare-list stack; set to null when the list is taken back into
     * use.
     */
    WeakReferenceList nextFree;

    public WeakReferenceList() {
        this(false, true, null);
    }

    public WeakReferenceList(boolean thrSafe) {
        this(thrSafe, true, null);
    }

    public WeakReferenceList(boolean thrSafe, boolean autoReap, Listener listener) {
        this.iterationLock = thrSafe ? new Semaphore(1) : null;
        this.autoReap = autoReap;
        this.references = new ArrayList();
        this.listener = listener;
    }

    /**
     * A second auto-reaping iteration started before the first ends throws IllegalStateException.
     */
    private void beginIteration() {
        if (isIterating) {
            throw new IllegalStateException();
        } else {
            isIterating = true;
        }
    }

    private void notifyIfEmptyChanged() {
        if (listener != null) {
            boolean isNonEmpty = !references.isEmpty();
            if (wasNonEmpty != isNonEmpty) {
                wasNonEmpty = isNonEmpty;
                listener.onEmptyChanged(this, isNonEmpty);
            }
        }
    }

    /**
     * Applies the deferred changes now that no iterator is reading references, then reports the
     * net empty-state change once.
     */
    private void endIteration() {
        if (!isIterating) {
            throw new IllegalStateException();
        } else {
            isIterating = false;
            if (!pendingRemovals.isEmpty()) {
                references.removeAll(pendingRemovals);
                pendingRemovals.clear();
            }
            if (!pendingAdds.isEmpty()) {
                references.addAll(pendingAdds);
                pendingAdds.clear();
            }
            notifyIfEmptyChanged();
        }
    }

    /**
     * Searches by identity from the end; a null item returns -1 at once, so it can never match a
     * cleared reference.
     */
    private int indexOf(Object item) {
        if (item == null) {
            return -1;
        } else {
            for (int i = references.size() - 1; i >= 0; i--) {
                if (((Reference) references.get(i)).get() == item) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public Reference createReference(Object item) {
        return WeakReferences.createReference(this, item);
    }

    /**
     * Returns false for a value already live. While iterating, a new value goes into pendingAdds
     * rather than references, and any queued removal of it is dropped.
     */
    public final boolean add(Object item) {
        synchronized (references) {
            int index = indexOf(item);
            if (index != -1) {
                // pendingRemovals.remove is true only when this reference was queued, so re-adding
                // a value removed earlier in the same iteration cancels that removal and reports
                // true.
                if (isIterating && pendingRemovals.remove(references.get(index))) {
                    return true;
                }
                return false;
            }
            if (isIterating) {
                boolean isAdded = ReferenceListUtils.addUnique(this, pendingAdds, item);
                ReferenceListUtils.removeReferenceTo(pendingRemovals, item);
                return isAdded;
            } else {
                Reference newRef = createReference(item);
                references.add(newRef);
                notifyIfEmptyChanged();
                return true;
            }
        }
    }

    /**
     * While iterating, every reference is queued for removal and every pending add is dropped, so
     * the list is empty once the iteration ends.
     */
    public final void clear() {
        synchronized (references) {
            if (isIterating) {
                for (Reference ref : (List<Reference>)references) {
                    if (!pendingRemovals.contains(ref)) {
                        pendingRemovals.add(ref);
                    }
                    ReferenceListUtils.removeReferenceTo(pendingAdds, ref.get());
                }
                pendingAdds.clear();
            } else {
                references.clear();
                notifyIfEmptyChanged();
            }
        }
    }

    /**
     * Outside iteration, cleared entries are dropped first, so a list of collected values reads
     * empty. During iteration nothing is removed and queued adds count, so a list whose entries
     * are all queued for removal still reads non-empty.
     */
    public final boolean isEmpty() {
        synchronized (references) {
            if (!isIterating) {
                ReferenceListUtils.removeCleared(references);
                return references.isEmpty();
            } else {
                return references.isEmpty() && pendingAdds.isEmpty();
            }
        }
    }

    /**
     * The permit is taken before locking references, so a waiting thread blocks without holding
     * the monitor. Without auto-reap each call gets a fresh iterator and changes apply at once;
     * with it, the cached iterator is rewound.
     */
    @Override
    public final Iterator iterator() {
        ReferenceIterator result;
        if (iterationLock != null) {
            try {
                iterationLock.acquire();
            } catch (InterruptedException e) {
                throw new IllegalStateException();
            }
        }
        synchronized (references) {
            if (!autoReap) {
                if (references.isEmpty()) {
                    // the empty iterator never reaches the release in hasNext()
                    if (iterationLock != null) {
                        iterationLock.release();
                    }
                    return Collections.emptyIterator();
                }
                return new ReferenceIterator();
            }
            beginIteration();
            if (cachedIterator == null) {
                cachedIterator = new ReferenceIterator();
            } else {
                // Restarts at the end, because hasNext walks down toward index 0.
                cachedIterator.index = references.size();
                cachedIterator.next = null;
            }

            result = cachedIterator;
        }
        return result;
    }

    /**
     * Returns false when the value is neither live nor waiting in pendingAdds. While iterating, a
     * live value is only queued for removal, so the indexes the iterator holds stay valid.
     */
    public final boolean remove(Object ref) {
        synchronized (references) {
            int index = indexOf(ref);
            if (index == -1) {
                if (isIterating && ref != null) {
                    for (int i = pendingAdds.size() - 1; i >= 0; i--) {
                        if (((Reference) pendingAdds.get(i)).get() == ref) {
                            pendingAdds.remove(i);
                            return true;
                        }
                    }
                }
                return false;
            }
            if (isIterating) {
                Reference removedRef = (Reference) references.get(index);
                if (!pendingRemovals.contains(removedRef)) {
                    pendingRemovals.add(removedRef);
                }
                ReferenceListUtils.removeReferenceTo(pendingAdds, removedRef.get());
            } else {
                references.remove(index);
                notifyIfEmptyChanged();
            }
            return true;
        }
    }

    /**
     * Walks references from the last entry to the first. hasNext finds and stores the next live
     * value and next() only returns it, so hasNext must come before each next().
     */
    private final class ReferenceIterator implements Iterator {
        private int index = references.size();
        private Object next;

        @Override
        public final boolean hasNext() {
            synchronized (references) {
                next = null;
                // Clamps the index after entries were removed outside an auto-reaping iteration;
                // for example index 5 on a list now of size 3 resumes at 3.
                index = Math.min(index, references.size());
                while (next == null && index > 0) {
                    final Reference reference = (Reference) references.get(--index);
                    final Object activePlaceholder = reference.get();
                    // Skips collected referents and entries queued for removal during this
                    // iteration.
                    if (activePlaceholder != null && !pendingRemovals.contains(reference)) {
                        next = activePlaceholder;
                        break;
                    }
                }
                // This is the only call to endIteration, so pending changes are applied only when
                // an auto-reaping iteration runs to its end.
                if (next == null && autoReap) {
                    endIteration();
                }
            }
            // The permit is released on every false result, in either mode.
            if (next == null) {
                if (iterationLock != null) {
                    iterationLock.release();
                }
                return false;
            }
            return true;
        }

        @Override
        public final Object next() {
            if (next == null) {
                throw new NoSuchElementException();
            }
            return next;
        }
    }
}
