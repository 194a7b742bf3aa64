/*
 * Presents a map's keys as an immutable set: iteration and copying walk the supplied key list,
 * while membership and size defer to the owning map.
 */
package vision.logging;

import java.util.Iterator;

final class ImmutableKeySet extends ImmutableSetBase {
    private final transient ImmutableMap map;
    private final transient ImmutableList keyList;

    ImmutableKeySet(ImmutableMap immutableMap, ImmutableList immutableList) {
        this.map = immutableMap;
        this.keyList = immutableList;
    }

    @Override
    final int copyIntoArray(Object[] objArr, int i) {
        return this.keyList.copyIntoArray(objArr, i);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
