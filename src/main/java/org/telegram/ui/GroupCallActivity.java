package org.telegram.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.messenger.ChatObject;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.TextRowsAdapter;

/**
 * A group's voice chat: its title and the number of participants, and "Leave". (Audio itself is
 * not part of this plain form.)
 */
public class GroupCallActivity extends BottomSheet {

    static final int ROW_INFO = 0;
    static final int ROW_LEAVE = 1;

    public static GroupCallActivity groupCallInstance;

    private final ChatObject.Call call;
    private final TextRowsAdapter adapter;

    public GroupCallActivity(Activity parentActivity, ChatObject.Call call) {
        super(parentActivity, false);
        this.call = call;
        String title = call != null && call.call != null && call.call.title != null ? call.call.title : "Voice Chat";
        setTitle(title);
        adapter = new TextRowsAdapter(null);
        int count = call != null && call.call != null ? call.call.participants_count : 0;
        adapter.add("Participants", String.valueOf(count));
        adapter.add("Leave", null).textColorKey = Theme.key_text_RedBold;
        RecyclerListView listView = new RecyclerListView(parentActivity);
        listView.setLayoutManager(new LinearLayoutManager(parentActivity));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GroupCallItemClickListener(this, parentActivity, call));
        setCustomView(listView);
        setOnDismissListener(() -> {
            if (groupCallInstance == this) {
                groupCallInstance = null;
            }
        });
    }

    public static void create(Activity activity, ChatObject.Call call) {
        if (groupCallInstance != null || activity == null) {
            return;
        }
        groupCallInstance = new GroupCallActivity(activity, call);
        groupCallInstance.show();
    }

    public ChatObject.Call getCall() {
        return call;
    }

    /** "Leave" closes the voice chat's sheet. */
    public static void onGroupCallItemClick(GroupCallActivity activity, Activity parentActivity, ChatObject.Call call, View view, int position, float x, float y) {
        if (position == ROW_LEAVE) {
            activity.dismiss();
        }
    }
}
