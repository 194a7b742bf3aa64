/*
 * Presents the entries of an EntryMap as a set view. Membership checks read the map's backingMap,
 * iteration goes through an EntryIterator, and removal goes by key through keyMap.
 */
package acceleration.benchmark;

import java.util.Iterator;
import java.util.Map;

final class EntrySetView extends AbstractMapView {
    final EntryMap map;

    EntrySetView(EntryMap entryMap) {
        this.map = entryMap;
    }

    @Override
    public final boolean contains(Object o) {
        // If the backing set rejects a query of the wrong type or a null, the query reports false
        // rather than throwing.
        try {
            return this.map.backingMap.entrySet().contains(o);
        } catch (ClassCastException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        // Checking membership first means only a contained entry is cast to Map.Entry, so that
        // only its key is removed.
        if (!contains(obj)) {
            return false;
        }
        BatchTranslationJob.removeKey(this.map.keyMap, ((Map.Entry) obj).getKey());
        return true;
    }

    @Override
    final Map getMap() {
        return this.map;
    }
}
