/*
 * Routes list item clicks to FiltersSetupActivity.onListItemClick, passing the stored activity,
 * the stored context, the view, the position and the tap coordinates. Double-tap queries and
 * events use the shared defaults.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.OnItemClickListenerExtendedDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class FiltersSetupItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    public final FiltersSetupActivity activity;
    /**
     * Context captured at construction and handed to the static handler on every click, alongside
     * the activity.
     */
    public final Context context;

    public FiltersSetupItemClickListener(FiltersSetupActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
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
        // Arguments keep the handler's order: activity, context, then the click data.
        FiltersSetupActivity.onListItemClick(activity, context, view, position, x, y);
    }
}
