/*
 * List view over a MapEntrySet that builds a fresh immutable Map.Entry for each index from the key
 * and value stored in the set's array.
 */
package app.logging.encode;

import java.util.AbstractMap;

final class ImmutableEntryList extends ImmutableList {
    final MapEntrySet map;

    ImmutableEntryList(MapEntrySet map) {
        super();
        this.map = map;
    }

    @Override
    public final int size() {
        return this.map.length;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.map.length, "index");
        MapEntrySet entries = this.map;
        // Keys and values alternate in the backing array.
        int i2 = i + i;
        // Index 2 reads slots 4 and 5; a null in either slot throws NullPointerException at
        // getClass.
        Object obj = entries.array[i2];
        obj.getClass();
        Object obj2 = entries.array[i2 + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }
}
