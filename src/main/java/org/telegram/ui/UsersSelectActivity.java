package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

import java.util.ArrayList;

/**
 * Picks chats (to include in or exclude from a list): the chats are listed with check boxes, and
 * the done button hands the picked ones and the chosen chat types to the delegate.
 */
public class UsersSelectActivity extends BaseFragment {

    public static final int FLAG_CONTACTS = 1;
    public static final int FLAG_NON_CONTACTS = 2;
    public static final int FLAG_GROUPS = 4;
    public static final int FLAG_CHANNELS = 8;
    public static final int FLAG_BOTS = 16;

    /** Told the picked chats and the chat types when the user is done. */
    public interface FilterUsersActivityDelegate {
        void didSelectChats(ArrayList<Long> ids, int flags);
    }

    private static final int DONE = 1;

    private final boolean isInclude;
    private final ArrayList<Long> selectedIds = new ArrayList<>();
    private int filterFlags;
    private FilterUsersActivityDelegate delegate;
    private final ArrayList<TLObject> items = new ArrayList<>();

    public UsersSelectActivity(boolean include, ArrayList<Long> ids, int flags, boolean allowChats) {
        isInclude = include;
        if (ids != null) {
            selectedIds.addAll(ids);
        }
        filterFlags = flags;
    }

    public void setDelegate(FilterUsersActivityDelegate value) {
        delegate = value;
    }

    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(isInclude ? "Include chats" : "Exclude chats");
        actionBar.createMenu().addItem(DONE, "Done");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE && delegate != null) {
                    delegate.didSelectChats(new ArrayList<>(selectedIds), filterFlags);
                }
            }
        });
        items.clear();
        for (TLRPC.Dialog dialog : getMessagesController().getAllDialogs()) {
            TLObject object = DialogObject.isUserDialog(dialog.id) ? getMessagesController().getUser(dialog.id) : getMessagesController().getChat(-dialog.id);
            if (object != null) {
                items.add(object);
            }
        }
        RecyclerListView listView = new RecyclerListView(context);
        listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new RecyclerListView.SelectionAdapter() {
            @Override
            public boolean isEnabled(RecyclerView.ViewHolder holder) {
                return true;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                UserCell cell = new UserCell(context, 1, 1, false);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerListView.Holder(cell);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                UserCell cell = (UserCell) holder.itemView;
                TLObject object = items.get(position);
                cell.setData(object, null, null, 0, position + 1 < items.size());
                cell.setChecked(selectedIds.contains(idOf(object)), false);
            }
        });
        listView.setOnItemClickListener((view, position) -> {
            long id = idOf(items.get(position));
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
            } else {
                selectedIds.add(id);
            }
            ((UserCell) view).setChecked(selectedIds.contains(id), true);
        });
        fragmentView = listView;
        return listView;
    }

    private static long idOf(TLObject object) {
        return object instanceof TLRPC.User ? ((TLRPC.User) object).id : -((TLRPC.Chat) object).id;
    }
}
