/*
 * Routes list item clicks to DataAutoDownloadActivity.onListItemClick, passing the stored activity
 * along with the view, the position and the tap coordinates. Both double-tap methods defer to the
 * shared default helper, so this listener adds no double-tap behaviour of its own.
 */
package org.telegram.ui;

import android.view.View;

import org.telegram.ui.Components.OnItemClickListenerExtendedDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class DataAutoDownloadItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    /**
     * Final and set once, so each click is handled against the activity given at construction.
     */
    public final DataAutoDownloadActivity activity;

    public DataAutoDownloadItemClickListener(DataAutoDownloadActivity activity) {
        this.activity = activity;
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
        DataAutoDownloadActivity.onListItemClick(activity, view, position, x, y);
    }
}
