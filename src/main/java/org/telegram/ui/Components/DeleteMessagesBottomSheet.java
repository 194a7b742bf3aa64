package org.telegram.ui.Components;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;

import java.util.ArrayList;

/**
 * Deleting messages picked in a chat: whether to delete them for everyone (where the messages are
 * the user's own), then "Delete". The chat hears of the deletion and drops them.
 */
public class DeleteMessagesBottomSheet extends BottomSheet {

    private static final int ROW_FOR_EVERYONE = 0;
    private static final int ROW_DELETE = 1;

    private final BaseFragment fragment;
    private final ArrayList<MessageObject> messages = new ArrayList<>();
    private final long dialogId;
    private boolean forEveryone = true;
    private final RecyclerListView listView;

    public DeleteMessagesBottomSheet(BaseFragment fragment, ArrayList<MessageObject> messages, long dialogId) {
        super(fragment.getContext(), false, fragment.getResourceProvider());
        this.fragment = fragment;
        this.dialogId = dialogId;
        if (messages != null) {
            for (MessageObject message : messages) {
                if (isSelectable(this, message)) {
                    this.messages.add(message);
                }
            }
        }
        setTitle(this.messages.size() == 1 ? "Delete message" : "Delete " + this.messages.size() + " messages");
        listView = new RecyclerListView(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new Adapter());
        listView.setOnItemClickListener(new DeleteSheetItemClickListener(this));
        setCustomView(listView);
    }

    public ArrayList<MessageObject> getMessages() {
        return messages;
    }

    /** The rows: a tap toggles "for everyone" or deletes. */
    public static void onItemClicked(DeleteMessagesBottomSheet sheet, View view, int position, float x, float y) {
        if (position == ROW_FOR_EVERYONE && sheet.canDeleteForEveryone()) {
            sheet.forEveryone = !sheet.forEveryone;
            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(sheet.forEveryone);
            }
        } else if (position == sheet.deleteRow()) {
            sheet.performDelete();
        }
    }

    private boolean canDeleteForEveryone() {
        for (MessageObject message : messages) {
            if (!isOwnMessage(this, message)) {
                return false;
            }
        }
        return !messages.isEmpty();
    }

    private int deleteRow() {
        return canDeleteForEveryone() ? ROW_DELETE : 0;
    }

    private void performDelete() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (MessageObject message : messages) {
            if (isRemovable(this, message)) {
                ids.add(message.getId());
            }
        }
        if (!ids.isEmpty()) {
            MessagesController.getInstance(currentAccount).deleteMessages(ids, null, null, dialogId, 0, forEveryone && canDeleteForEveryone(), 0);
        }
        dismiss();
    }

    /** Whether the message belongs to the peer of the object (a user or a chat). */
    public static boolean matchesObject(TLObject object, MessageObject message) {
        if (message == null || object == null) {
            return false;
        }
        if (object instanceof TLRPC.User) {
            return message.getSenderId() == ((TLRPC.User) object).id;
        }
        if (object instanceof TLRPC.Chat) {
            return message.getSenderId() == -((TLRPC.Chat) object).id;
        }
        return false;
    }

    /** Whether the message was sent by the input peer. */
    public static boolean matchesPeer(TLRPC.InputPeer peer, MessageObject message) {
        if (peer == null || message == null) {
            return false;
        }
        long id = peer.user_id != 0 ? peer.user_id : peer.chat_id != 0 ? -peer.chat_id : -peer.channel_id;
        return message.getSenderId() == id;
    }

    /** Messages already on the server can be deleted; local service messages not. */
    public static boolean isRemovable(DeleteMessagesBottomSheet sheet, MessageObject message) {
        return message != null && message.getId() != 0;
    }

    public static boolean isOwnMessage(DeleteMessagesBottomSheet sheet, MessageObject message) {
        return message != null && message.isOut();
    }

    /** Only messages of the sheet's dialog are offered. */
    public static boolean isSelectable(DeleteMessagesBottomSheet sheet, MessageObject message) {
        return message != null && (sheet.dialogId == 0 || message.getDialogId() == sheet.dialogId);
    }

    private class Adapter extends RecyclerListView.SelectionAdapter {
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return canDeleteForEveryone() ? 2 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == deleteRow() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 0 ? new TextCheckCell(parent.getContext()) : new TextSettingsCell(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof TextCheckCell) {
                ((TextCheckCell) holder.itemView).setTextAndCheck("Delete for everyone", forEveryone, true);
            } else {
                TextSettingsCell cell = (TextSettingsCell) holder.itemView;
                cell.setText("Delete", false);
                cell.setTextColor(getThemedColor(Theme.key_text_RedBold));
            }
        }
    }
}
