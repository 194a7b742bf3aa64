package org.telegram.ui.Components;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.UserCell;

import java.util.ArrayList;

/**
 * The contact page of the attach sheet: the account's contacts; a tap hands the contact to the
 * delegate, which shares it.
 */
public class ChatAttachAlertContactsLayout extends FrameLayout {

    /** Who receives the contacts picked for sharing. */
    public interface PhonebookShareAlertDelegate {
        void didSelectContact(TLRPC.User user, boolean notify, int scheduleDate, long effectId, boolean invertMedia, long payStars);

        default void didSelectContacts(ArrayList<TLRPC.User> users, String caption, boolean notify, int scheduleDate, long effectId, boolean invertMedia, long payStars) {
            PhonebookShareDelegateUtils.onContactsShared(this, users, caption, notify, scheduleDate, effectId, invertMedia, payStars);
        }
    }

    private final int currentAccount = UserConfig.selectedAccount;
    private final RecyclerListView listView;
    private final ArrayList<TLRPC.User> users = new ArrayList<>();
    private final Theme.ResourcesProvider resourcesProvider;
    private PhonebookShareAlertDelegate delegate;

    public ChatAttachAlertContactsLayout(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new Adapter());
        listView.setOnItemClickListener((view, position) -> {
            if (position >= 0 && position < users.size()) {
                onContactSelected(this, users.get(position), true, 0, 0, false, 0);
            }
        });
        addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        loadUsers();
        updateColors();
    }

    public void setDelegate(PhonebookShareAlertDelegate delegate) {
        this.delegate = delegate;
    }

    private void loadUsers() {
        users.clear();
        MessagesController controller = MessagesController.getInstance(currentAccount);
        for (TLRPC.TL_contact contact : ContactsController.getInstance(currentAccount).contacts) {
            TLRPC.User user = controller.getUser(contact.user_id);
            if (user != null) {
                users.add(user);
            }
        }
    }

    private void updateColors() {
        setBackgroundColor(Theme.getColor(Theme.key_dialogBackground, resourcesProvider));
        if (listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    /** The theme changed: the page takes its colours again. */
    public static void onThemeColorSet(ChatAttachAlertContactsLayout layout) {
        layout.updateColors();
    }

    /** A contact was picked: it goes to the delegate with the sending options. */
    public static void onContactSelected(ChatAttachAlertContactsLayout layout, TLRPC.User user, boolean notify, int scheduleDate, long effectId, boolean invertMedia, long payStars) {
        if (layout.delegate != null && user != null) {
            layout.delegate.didSelectContact(user, notify, scheduleDate, effectId, invertMedia, payStars);
        }
    }

    private class Adapter extends RecyclerListView.SelectionAdapter {
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            UserCell cell = new UserCell(parent.getContext(), 8, 0, false, resourcesProvider);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TLRPC.User user = users.get(position);
            String phone = user.phone != null && !user.phone.isEmpty() ? "+" + user.phone : null;
            ((UserCell) holder.itemView).setData(user, null, phone, 0, position != users.size() - 1);
        }
    }
}
