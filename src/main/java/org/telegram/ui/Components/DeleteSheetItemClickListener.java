/*
 * Item click listener for a DeleteMessagesBottomSheet's list: single taps, with position and touch
 * coordinates, go to the sheet's static onItemClicked, while double-tap support and handling go to
 * OnItemClickListenerExtendedDefaults with this listener.
 */
package org.telegram.ui.Components;

import android.view.View;

public final class DeleteSheetItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    /**
     * Sheet handed to onItemClicked; the double-tap methods do not pass it themselves.
     */
    public final DeleteMessagesBottomSheet sheet;
    public DeleteSheetItemClickListener(DeleteMessagesBottomSheet sheet) {
        this.sheet = sheet;
    }
    @Override
    public boolean hasDoubleTap(View view, int position) {
        return OnItemClickListenerExtendedDefaults.hasDoubleTapDefault(this, view, position);
    }
    @Override
    public void onDoubleTap(View view, int position, float x, float y) {
        OnItemClickListenerExtendedDefaults.onDoubleTapDefault(this, view, position, x, y);
    }
    @Override
    public final void onItemClick(View view, int position, float x, float y) {
        DeleteMessagesBottomSheet.onItemClicked(
                sheet,
                view,
                position,
                x,
                y
        );
    }
}
