/*
 * Presents the keys of a multimap's backing map as a collection. Removing a key through remove
 * also lowers the owning MapBackedMultimap's total value count. Iteration wraps the map's
 * entry-set iterator in a KeyIterator, and clear works through that iterator. Equality, hashing
 * and containsAll are answered by the map's own key set.
 */
package telemetry.encoders;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class ModelKeyCollection extends KeyedCollectionBase {
    final MapBackedMultimap multimap;

    ModelKeyCollection(MapBackedMultimap multimap, Map map) {
        super(map);
        this.multimap = multimap;
    }

    @Override
    public final void clear() {
        // Clears by handing this view's key iterator to MessageItem.clear instead of clearing the
        // map directly.
        MessageItem.clear(iterator());
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return map.keySet().hashCode();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = map.entrySet().iterator();
        return new KeyIterator(this, it);
    }

    // Removes the key and subtracts its values from the multimap's value count.
    @Override
    public final boolean remove(Object obj) {
        // A key mapped to an empty collection is still removed, but the count stays unchanged and
        // false is returned.
        Collection collection = (Collection) map.remove(obj);
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            // Example: a key holding 3 values with a total count of 10 leaves the count at 7 and
            // returns true.
            MapBackedMultimap.setValueCount(multimap, MapBackedMultimap.getValueCount(multimap) - size);
            if (size > 0) {
                return true;
            }
        }
        return false;
    }
}
