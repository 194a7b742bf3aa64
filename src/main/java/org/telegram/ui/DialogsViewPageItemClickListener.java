/*
 * Binds item clicks on one page's list to DialogsActivity.onViewPageItemClick, passing the
 * activity and the page together with the view, the position and the coordinates. Each page can
 * therefore hold its own listener with its page attached. Double-tap calls use the shared
 * defaults.
 */
package org.telegram.ui;

import android.view.View;

import org.telegram.ui.Components.OnItemClickListenerExtendedDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class DialogsViewPageItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    public final DialogsActivity activity;
    /**
     * Page fixed at construction and passed to the handler on every click, right after the
     * activity.
     */
    public final DialogsActivity.ViewPage page;

    public DialogsViewPageItemClickListener(DialogsActivity activity, DialogsActivity.ViewPage viewPage) {
        this.activity = activity;
        this.page = viewPage;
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
        DialogsActivity.onViewPageItemClick(activity, page, view, position, x, y);
    }
}
