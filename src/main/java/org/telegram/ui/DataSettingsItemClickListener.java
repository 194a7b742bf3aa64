package org.telegram.ui;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.OnItemClickListenerExtendedDefaults;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Routes list item clicks to DataSettingsActivity.onListItemClick, passing the stored activity,
 * the stored context, the view, the position and the tap coordinates. Double-tap queries and
 * events use the shared defaults.
 */
public final class DataSettingsItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    public final DataSettingsActivity activity;
    /**
     * Context captured at construction and handed to the static handler on every click, alongside
     * the activity.
     */
    public final Context context;

    public DataSettingsItemClickListener(DataSettingsActivity activity, Context context) {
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
        DataSettingsActivity.onListItemClick(activity, context, view, position, x, y);
    }
}
