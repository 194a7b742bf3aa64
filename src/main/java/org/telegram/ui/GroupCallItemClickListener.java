/*
 * Forwards list item clicks to GroupCallActivity.onGroupCallItemClick with three values fixed at
 * construction: the group call activity, an Android Activity and a call object. The view, the
 * position and the tap coordinates follow them. Double-tap queries and events use the shared
 * defaults.
 */
package org.telegram.ui;

import android.app.Activity;
import android.view.View;

import org.telegram.messenger.ChatObject;
import org.telegram.ui.Components.OnItemClickListenerExtendedDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class GroupCallItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    public final GroupCallActivity activity;
    /**
     * An Android Activity kept separately from the GroupCallActivity field; both are passed to the
     * handler on each click.
     */
    public final Activity parentActivity;
    /**
     * Final and set once, so the handler always receives this same call reference, even if another
     * call object exists later.
     */
    public final ChatObject.Call call;

    public GroupCallItemClickListener(GroupCallActivity activity, Activity parentActivity, ChatObject.Call call) {
        this.activity = activity;
        this.parentActivity = parentActivity;
        this.call = call;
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
        GroupCallActivity.onGroupCallItemClick(activity, parentActivity, call, view, position, x, y);
    }
}
