package org.telegram.ui.Components;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The search page over the chats list: the chats whose names hold the query. Messages picked among
 * the results can be forwarded to chats chosen in a dialog picker.
 */
public class SearchViewPager extends FrameLayout {

    private final BaseFragment parentFragment;
    private final int currentAccount = UserConfig.selectedAccount;
    private final RecyclerListView listView;
    private final ArrayList<TLRPC.Dialog> results = new ArrayList<>();
    private final ArrayList<MessageObject> selectedMessages = new ArrayList<>();
    private String query = "";

    public SearchViewPager(Context context, BaseFragment parentFragment) {
        super(context);
        this.parentFragment = parentFragment;
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new Adapter());
        addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        onThemeColorChanged(this);
    }

    public RecyclerListView getListView() {
        return listView;
    }

    public ArrayList<TLRPC.Dialog> getResults() {
        return results;
    }

    /** Finds the chats whose title or user name holds the query (case ignored). */
    public void search(String text) {
        query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        results.clear();
        if (!query.isEmpty()) {
            MessagesController controller = MessagesController.getInstance(currentAccount);
            for (TLRPC.Dialog dialog : controller.getAllDialogs()) {
                String name = null;
                if (dialog.id > 0) {
                    TLRPC.User user = controller.getUser(dialog.id);
                    if (user != null) {
                        name = ContactsController.formatName(user.first_name, user.last_name) + " " + (user.username != null ? user.username : "");
                    }
                } else {
                    TLRPC.Chat chat = controller.getChat(-dialog.id);
                    if (chat != null) {
                        name = chat.title;
                    }
                }
                if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                    results.add(dialog);
                }
            }
        }
        listView.getAdapter().notifyDataSetChanged();
    }

    /** Messages to forward from the search: a dialog picker then chooses where. */
    public void forwardMessages(ArrayList<MessageObject> messages) {
        selectedMessages.clear();
        if (messages != null) {
            selectedMessages.addAll(messages);
        }
        if (parentFragment == null || selectedMessages.isEmpty()) {
            return;
        }
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("onlySelect", true);
        DialogsActivity picker = new DialogsActivity(args);
        picker.setDelegate(new DialogsPagerDelegate(this));
        parentFragment.presentFragment(picker);
    }

    /** The theme changed: the page takes its colours again. */
    public static void onThemeColorChanged(SearchViewPager pager) {
        pager.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        pager.listView.getAdapter().notifyDataSetChanged();
    }

    /** The chats picked for the forward each get the texts of the selected messages. */
    public static boolean onDialogsSelected(SearchViewPager pager, DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        if (dids == null || dids.isEmpty() || pager.selectedMessages.isEmpty()) {
            return false;
        }
        for (Object key : dids) {
            long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
            if (did == 0) {
                continue;
            }
            if (message != null && message.length() > 0) {
                SendMessagesHelper.getInstance(pager.currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(message.toString(), did));
            }
            for (MessageObject selected : pager.selectedMessages) {
                if (selected.messageText != null && selected.messageText.length() > 0) {
                    SendMessagesHelper.getInstance(pager.currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(selected.messageText.toString(), did));
                }
            }
        }
        pager.selectedMessages.clear();
        if (fragment != null) {
            fragment.finishFragment();
        }
        return true;
    }

    private class Adapter extends RecyclerListView.SelectionAdapter {
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DialogCell cell = new DialogCell(null, parent.getContext(), false, false);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DialogCell) holder.itemView).setDialog(results.get(position), 0, 0);
        }
    }
}
