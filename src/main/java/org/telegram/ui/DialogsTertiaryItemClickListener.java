/*
 * Forwards list item clicks to DialogsActivity.onTertiaryItemClick, passing the stored activity,
 * the view, the position and the tap coordinates. Double-tap calls use the shared defaults. It
 * differs from the primary and secondary listeners only in which static handler it calls.
 */
package org.telegram.ui;

import android.view.View;

import org.telegram.ui.Components.OnItemClickListenerExtendedDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class DialogsTertiaryItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    /**
     * Fixed at construction and passed to the handler as its first argument.
     */
    public final DialogsActivity activity;

    public DialogsTertiaryItemClickListener(DialogsActivity activity) {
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
        DialogsActivity.onTertiaryItemClick(activity, view, position, x, y);
    }
}
