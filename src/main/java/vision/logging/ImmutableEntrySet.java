/*
 * Exposes a map's flat key/value array as an immutable set of entries. Membership checks look the
 * key up in the owning map. Iteration and copying go through the EntryList view, which
 * ImmutableSetBase builds once and then caches.
 */
package vision.logging;

import java.util.Iterator;
import java.util.Map;

final class ImmutableEntrySet extends ImmutableSetBase {
    private final transient ImmutableMap map;
    final transient Object[] entries;
    final transient int length;

    ImmutableEntrySet(ImmutableMap immutableMap, Object[] objArr, int i, int i2) {
        this.map = immutableMap;
        this.entries = objArr;
        this.length = i2;
    }

    @Override
    final int copyIntoArray(Object[] objArr, int i) {
        return asList().copyIntoArray(objArr, i);
    }

    @Override
    final ImmutableList createAsList() {
        return new EntryList(this);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A match needs a non-null value equal to the map's value for that key, so an entry
            // with a null value or an absent key yields false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
