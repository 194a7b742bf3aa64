package org.telegram.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.TextRowsAdapter;

/** The chat folders: each folder opens its editor, the last row creates a new one. */
public class FiltersSetupActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private TextRowsAdapter adapter;

    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.dialogFiltersUpdated);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogFiltersUpdated);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Folders");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        adapter = new TextRowsAdapter(getResourceProvider());
        fillRows();
        RecyclerListView listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        listView.setOnItemClickListener(new FiltersSetupItemClickListener(this, context));
        fragmentView = listView;
        return listView;
    }

    private void fillRows() {
        adapter.rows.clear();
        for (MessagesController.DialogFilter filter : getMessagesController().dialogFilters) {
            adapter.add(filter.name, null).tag = filter;
        }
        adapter.add("Create New Folder", null).textColorKey = Theme.key_windowBackgroundWhiteBlueText;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.dialogFiltersUpdated && adapter != null) {
            fillRows();
        }
    }

    /** A folder's row opens its editor; the last row a new folder's. */
    public static void onListItemClick(FiltersSetupActivity activity, Context context, View view, int position, float x, float y) {
        TextRowsAdapter.Row row = activity.adapter.get(position);
        if (row == null) {
            return;
        }
        MessagesController.DialogFilter filter = row.tag instanceof MessagesController.DialogFilter ? (MessagesController.DialogFilter) row.tag : null;
        activity.presentFragment(new FilterCreateActivity(filter, null));
    }
}
