package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Components.RecyclerListView;

import java.util.ArrayList;

/**
 * Picks contacts (to add to a chat, or for a new group): the contacts with check boxes; "Done"
 * hands the picked users to the delegate.
 */
public class GroupCreateActivity extends BaseFragment {

    /** Who receives the picked contacts. */
    public interface ContactsAddActivityDelegate {
        void didSelectUsers(ArrayList<TLRPC.User> users, int fwdCount);

        default void needAddBot(TLRPC.User bot) {
            ContactsAddDelegateDefaults.needAddBot(this, bot);
        }
    }

    private static final int DONE = 1;

    private final ArrayList<TLRPC.User> users = new ArrayList<>();
    private final ArrayList<TLRPC.User> selected = new ArrayList<>();
    private ContactsAddActivityDelegate delegate;
    private RecyclerListView listView;

    public GroupCreateActivity() {
        super();
    }

    public GroupCreateActivity(Bundle args) {
        super(args);
    }

    public void setDelegate(ContactsAddActivityDelegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<TLRPC.User> getSelectedUsers() {
        return selected;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Add Members");
        actionBar.createMenu().addItem(DONE, "Done");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE) {
                    if (delegate != null && !selected.isEmpty()) {
                        delegate.didSelectUsers(new ArrayList<>(selected), 0);
                    }
                    finishFragment();
                }
            }
        });
        users.clear();
        for (TLRPC.TL_contact contact : getContactsController().contacts) {
            TLRPC.User user = getMessagesController().getUser(contact.user_id);
            if (user != null && !user.self) {
                users.add(user);
            }
        }
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new Adapter(context));
        listView.setOnItemClickListener((view, position) -> {
            if (position < 0 || position >= users.size()) {
                return;
            }
            TLRPC.User user = users.get(position);
            if (user.bot) {
                if (delegate != null) {
                    delegate.needAddBot(user);
                }
                return;
            }
            boolean checked = !selected.remove(user);
            if (checked) {
                selected.add(user);
            }
            ((UserCell) view).setChecked(checked, true);
        });
        fragmentView = listView;
        onThemeColorChanged(this);
        return listView;
    }

    /** The theme changed: the list takes its colours again. */
    public static void onThemeColorChanged(GroupCreateActivity activity) {
        if (activity.listView == null) {
            return;
        }
        activity.listView.setBackgroundColor(activity.getThemedColor(Theme.key_windowBackgroundWhite));
        if (activity.listView.getAdapter() != null) {
            activity.listView.getAdapter().notifyDataSetChanged();
        }
    }

    private class Adapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        Adapter(Context context) {
            this.context = context;
        }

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
            UserCell cell = new UserCell(context, 1, 1, false, getResourceProvider());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TLRPC.User user = users.get(position);
            UserCell cell = (UserCell) holder.itemView;
            cell.setData(user, null, null, 0, position != users.size() - 1);
            cell.setChecked(selected.contains(user), false);
        }
    }
}
