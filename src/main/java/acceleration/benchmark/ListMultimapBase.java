/*
 * Narrows a map-backed multimap to lists: get casts the base collection to List, and new per-key
 * collections are wrapped as lists through wrapCollection with a null third argument.
 */
package acceleration.benchmark;

import java.util.Collection;
import java.util.List;
import java.util.Map;

abstract class ListMultimapBase extends MultimapBase implements ListMultimapView {
    protected ListMultimapBase(Map map) {
        super(map);
    }

    @Override
    public final List get(Object obj) {
        return (List) super.getCollection(obj);
    }

    @Override
    final Collection createCollection(Object obj, Collection collection) {
        return wrapCollection(obj, (List) collection, null);
    }
}
