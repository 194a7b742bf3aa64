/*
 * Presents an ImmutableEntrySet's flat key/value array as a read-only list of map entries,
 * building a fresh immutable entry on each access.
 */
package vision.logging;

import java.util.AbstractMap;

final class EntryList extends ImmutableList {
    final ImmutableEntrySet map;

    EntryList(ImmutableEntrySet immutableEntrySet) {
        this.map = immutableEntrySet;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.map.length, "index");
        ImmutableEntrySet immutableEntrySet = this.map;
        // Entry i keeps its key at slot 2i and its value at 2i+1, so index 1 reads slots 2 and 3;
        // getClass() throws on a null slot.
        Object obj = immutableEntrySet.entries[i + i];
        obj.getClass();
        Object obj2 = immutableEntrySet.entries[i + i + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override
    public final int size() {
        return this.map.length;
    }
}
