/*
 * Maps each key to a WeakReferenceList of values, creating the list on the first add and dropping
 * it when a removal leaves it empty. Dropped lists are chained through nextFree and reused for
 * later keys. Every access except keys() is synchronized on the internal HashMap. An optional
 * listener is told when the number of non-empty lists rises from zero or falls back to it.
 */
package app.reference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ReferenceMultiMap {
    public interface Listener {
        void onActiveChanged(ReferenceMultiMap map, boolean isActive);
    }

    private final boolean autoReapLists;
    /**
     * Head of a stack of emptied lists, linked through each list's nextFree; every list in it was
     * built with this map's settings, so reuse under another key is equivalent.
     */
    private WeakReferenceList spareList;
    protected final Map lists = new HashMap();
    /**
     * Number of lists whose last empty-state report was non-empty; changed only in dispatchActive.
     */
    private int refCount;
    private final boolean useSemaphore;
    private final WeakReferenceList.Listener activeListener;

    public ReferenceMultiMap(boolean isThrSafe) {
        this(isThrSafe, true, null);
    }

    public ReferenceMultiMap(boolean isThrSafe, boolean autoReapLists, Listener listener) {
        this.useSemaphore = isThrSafe;
        this.autoReapLists = autoReapLists;
        if (listener != null) {
            this.activeListener = new ListenerAdapter(this, listener);
        } else {
            this.activeListener = null;
        }
    }

    /**
     * The listener fires with true only when refCount goes from 0 to 1 and with false only when it
     * returns to 0, so it reports activity of the map as a whole. Locks on the listener object,
     * not on the map.
     */
    public static void dispatchActive(ReferenceMultiMap map, Listener listener, WeakReferenceList hash, boolean isActive) {
        synchronized (listener) {
            if (isActive) {
                if (map.refCount++ == 0) {
                    listener.onActiveChanged(map, true);
                }

            } else if (--map.refCount == 0) {
                listener.onActiveChanged(map, false);
            }

        }
    }

    /**
     * Pops a spare list before allocating a new one; returns the list's add result, so false means
     * the value is already held.
     */
    public final boolean addValue(Object key, Object value) {
        synchronized (lists) {
            WeakReferenceList val = (WeakReferenceList) lists.get(key);
            if (val == null) {
                if (spareList != null) {
                    val = spareList;
                    spareList = spareList.nextFree;
                    val.nextFree = null;
                } else {
                    val = new WeakReferenceList(useSemaphore, autoReapLists, activeListener);
                }
                lists.put(key, val);
            }
            return val.add(value);
        }
    }

    public final boolean hasValues(Object key) {
        synchronized (lists) {
            WeakReferenceList set = (WeakReferenceList) lists.get(key);
            return set != null && !set.isEmpty();
        }
    }

    public final Iterator valuesOf(Object key) {
        synchronized (lists) {
            WeakReferenceList set = (WeakReferenceList) lists.get(key);
            return set != null ? set.iterator() : null;
        }
    }

    public final void removeValue(Object key, Object value) {
        synchronized (lists) {
            WeakReferenceList val = (WeakReferenceList) lists.get(key);
            if (val != null) {
                val.remove(value);
                // isEmpty also drops cleared references, so a list whose values were all collected
                // is recycled here as well.
                if (val.isEmpty()) {
                    lists.remove(key);
                    val.nextFree = spareList;
                    spareList = val;
                }
            }
        }
    }

    /**
     * Returns the map's live key view, not a copy, and null rather than an empty set when no key
     * is stored.
     */
    public final Set keys() {
        return !lists.isEmpty() ? lists.keySet() : null;
    }
}
