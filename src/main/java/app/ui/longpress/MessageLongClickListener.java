/*
 * Forwards a long press from the list view, with its position and touch coordinates, to
 * MessageExpandActivity.handleItemLongPress, passing the activity and adapter given at
 * construction. The handler's result is returned unchanged.
 */
package app.ui.longpress;

import android.view.View;

import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.TmExApp.ui.dialogsearch.expand.MessageExpandActivity;

import org.telegram.ui.Components.RecyclerListView;

public final class MessageLongClickListener implements RecyclerListView.OnItemLongClickListenerExtended {
    /**
     * Both references are fixed at construction.
     */
    public final MessageExpandActivity activity;
    public final MultiTypeAdapter adapter;

    public MessageLongClickListener(MessageExpandActivity activity, MultiTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final boolean onItemClick(View view, int position, float x, float y) {
        return MessageExpandActivity.handleItemLongPress(this.activity, this.adapter, view, position, x, y);
    }
}
