/*
 * Offers static long-click release and move hooks for an extended long-click listener; both method
 * bodies do nothing.
 */
package org.telegram.ui.Components;

public abstract class RecyclerLongClickHelper {
    public static void onLongClickRelease(RecyclerListView.OnItemLongClickListenerExtended listener) {
    }

    public static void onLongClickMove(
            RecyclerListView.OnItemLongClickListenerExtended listener,
            float x,
            float y
    ) {
    }
}
