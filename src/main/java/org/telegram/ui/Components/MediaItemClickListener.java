/*
 * Handles taps on the items of one shared-media page. Each single tap is sent to the static
 * SharedMediaLayout.onMediaItemClick together with the state captured at construction: the layout,
 * page, context, dialog id and resources provider.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

public final class MediaItemClickListener implements RecyclerListView.OnItemClickListenerExtended {

    /**
     * All five fields are final and set only in the constructor, so each page that needs different
     * state needs its own listener.
     */
    public final SharedMediaLayout layout;
    public final SharedMediaLayout.MediaPage page;
    public final Context context;
    /**
     * Dialog whose media this listener serves. A listener built for one dialog keeps reporting
     * that id for its whole lifetime.
     */
    public final long dialogId;
    public final Theme.ResourcesProvider resourcesProvider;

    public MediaItemClickListener(
            SharedMediaLayout layout,
            SharedMediaLayout.MediaPage page,
            Context context,
            long dialogId,
            Theme.ResourcesProvider resourcesProvider
    ) {
        this.layout = layout;
        this.page = page;
        this.context = context;
        this.dialogId = dialogId;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public boolean hasDoubleTap(View view, int position) {
        // Double-tap handling comes from OnItemClickListenerExtendedDefaults, not SharedMediaLayout.
        return OnItemClickListenerExtendedDefaults.hasDoubleTapDefault(this, view, position);
    }

    @Override
    public void onDoubleTap(View view, int position, float x, float y) {
        OnItemClickListenerExtendedDefaults.onDoubleTapDefault(this, view, position, x, y);
    }

    @Override
    public final void onItemClick(View view, int position, float x, float y) {
        // The view, position and tap coordinates x and y are appended unchanged after the captured
        // state.
        SharedMediaLayout.onMediaItemClick(layout, page, context, dialogId, resourcesProvider, view, position, x, y);
    }
}
