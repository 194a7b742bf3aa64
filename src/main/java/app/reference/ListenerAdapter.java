/*
 * Bridges a WeakReferenceList's empty-state callback into ReferenceMultiMap's shared counter, so
 * the map's listener hears when the first list becomes non-empty and the last one empties.
 */
package app.reference;

public final class ListenerAdapter implements WeakReferenceList.Listener {

    public final ReferenceMultiMap map;
    private final ReferenceMultiMap.Listener listener;

    public ListenerAdapter(ReferenceMultiMap map, ReferenceMultiMap.Listener listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public final void onEmptyChanged(WeakReferenceList hash, boolean isEmpty) {
        ReferenceMultiMap.dispatchActive(this.map, listener, hash, isEmpty);
    }

}
