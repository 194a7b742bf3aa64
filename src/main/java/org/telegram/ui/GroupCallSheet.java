package org.telegram.ui;

import android.content.Context;

import org.telegram.messenger.ChatObject;
import org.telegram.ui.ActionBar.BottomSheet;

import java.util.ArrayList;

/**
 * A live stream's sheet: the ids of the participants that are shown; a filter keeps the one that
 * is looked for.
 */
public class GroupCallSheet extends BottomSheet {

    private final ChatObject.Call call;
    public final ArrayList<Long> participantIds = new ArrayList<>();

    public GroupCallSheet(Context context, ChatObject.Call call) {
        super(context, false);
        this.call = call;
        setTitle(call != null && call.call != null && call.call.title != null ? call.call.title : "Live Stream");
    }

    /** Removes the participant whose peer id is given from the shown ones. */
    public void removeParticipant(int id, long timestamp) {
        participantIds.removeIf(new GroupCallParticipantFilter(id, timestamp));
    }

    /** Whether a shown participant's peer id is the one given (the time of the change is not needed here). */
    public static boolean matchesParticipant(int id, long timestamp, Long peerId) {
        return peerId != null && peerId == id;
    }
}
