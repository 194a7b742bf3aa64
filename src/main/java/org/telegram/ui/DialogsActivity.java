package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Adapters.DialogsSearchAdapter;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.SearchExt.SearchExtHelper;

import app.hashtag.RecentHashtags;
import app.ui.search.SearchResultsView;
import ui.usercell.DialogItemView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The list of chats. Tapping one opens it; in select mode ("onlySelect") the tapped chat is handed
 * to the delegate instead (to share or forward into it).
 */
public class DialogsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /** Told which chats were picked in select mode; true closes the list. */
    public interface DialogsActivityDelegate {
        boolean didSelectDialogs(DialogsActivity fragment, ArrayList<MessagesStorage.TopicKey> dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment);

        default boolean canSelectStories() {
            return DialogsDelegateHelper.canSelectStories(this);
        }

        default boolean didSelectStories(DialogsActivity fragment) {
            return DialogsDelegateHelper.didSelectStories(this, fragment);
        }
    }

    /** A page of the list: its chats in a RecyclerListView. */
    public class ViewPage extends FrameLayout {
        public final RecyclerListView listView;
        public final DialogsAdapter adapter;

        public ViewPage(Context context) {
            super(context);
            listView = new RecyclerListView(context);
            listView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new DialogsAdapter(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new DialogsViewPageItemClickListener(DialogsActivity.this, this));
            addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
    }

    /** The chats of the main folder, newest first. */
    public class DialogsAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;
        final ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();

        DialogsAdapter(Context context) {
            this.context = context;
        }

        void reload() {
            dialogs.clear();
            ArrayList<TLRPC.Dialog> all = getMessagesController().getDialogs(folderId);
            if (all != null) {
                dialogs.addAll(all);
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return dialogs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DialogCell cell = new DialogCell(DialogsActivity.this, context, false, false);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DialogCell) holder.itemView).setDialog(dialogs.get(position), 0, folderId);
        }
    }

    private ViewPage viewPage;
    private SearchResultsView searchResultsView;
    private ActionBarMenuItem searchItem;
    private DialogsActivityDelegate delegate;
    private boolean onlySelect;
    private int folderId;
    private String selectAlertString;

    public DialogsActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        if (arguments != null) {
            onlySelect = arguments.getBoolean("onlySelect", false);
            folderId = arguments.getInt("folderId", 0);
            selectAlertString = arguments.getString("selectAlertString");
        }
        getNotificationCenter().addObserver(this, NotificationCenter.dialogsNeedReload);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.remarkDataNotify);
        getMessagesController().loadDialogs(folderId, 0, 100, true);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogsNeedReload);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.remarkDataNotify);
        super.onFragmentDestroy();
    }

    public void setDelegate(DialogsActivityDelegate dialogsActivityDelegate) {
        delegate = dialogsActivityDelegate;
    }

    public boolean isOnlySelect() {
        return onlySelect;
    }

    @Override
    public View createView(Context context) {
        if (onlySelect || getParentFragment() == null) {
            actionBar.setBackButtonDrawable(new org.telegram.ui.ActionBar.BackDrawable(false));
        }
        actionBar.setTitle(LocaleController.getString(onlySelect ? R.string.HomeSelectChat : R.string.HomeTabChats));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        if (!onlySelect && getParentFragment() != null) {
            actionBar.setBackButtonImage(0);
        }
        viewPage = new ViewPage(context);
        viewPage.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        viewPage.adapter.reload();
        searchResultsView = new SearchResultsView(this);
        searchResultsView.setVisibility(View.GONE);
        searchResultsView.setDialogsSearchAdapterDelegate(new DialogsSearchAdapter.DialogsSearchAdapterDelegate() {
            @Override
            public void onItemClick(View view, int position, RecyclerListView listView, RecyclerView.Adapter adapter) {
                Object item = searchResultsView.searchController.getItem(position);
                if (item instanceof SearchExtHelper.DialogSearchItem && ((SearchExtHelper.DialogSearchItem) item).searchType == SearchExtHelper.DialogSearchItem.HASHTAGS) {
                    searchItem.setSearchFieldText(((SearchExtHelper.DialogSearchItem) item).searchName, false);
                    return;
                }
                RecentHashtags.getInstance().recordHashtags(searchResultsView.searchController.getQueryText());
                // A chat whose row counts several matched messages expands them on a screen of their own.
                if (item instanceof SearchExtHelper.DialogSearchItem && ((SearchExtHelper.DialogSearchItem) item).searchType == SearchExtHelper.DialogSearchItem.MESSAGE
                        && ((SearchExtHelper.DialogSearchItem) item).extraData instanceof java.util.List && ((java.util.List<?>) ((SearchExtHelper.DialogSearchItem) item).extraData).size() > 1) {
                    presentFragment(new com.lanmerex.TmExApp.ui.dialogsearch.expand.MessageExpandActivity(searchResultsView.searchController.getQueryText(), (SearchExtHelper.DialogSearchItem) item));
                    return;
                }
                onDialogClick(view);
            }

            @Override
            public boolean onItemLongClick(View view, int position, float x, float y, RecyclerListView listView, RecyclerView.Adapter adapter) {
                return false;
            }

            @Override
            public void clearHashtags() {
                RecentHashtags.getInstance().clearHistory();
                searchResultsView.clearSearch();
            }
        });
        viewPage.addView(searchResultsView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        searchItem = actionBar.createMenu().addItem(0, R.drawable.ic_lanmerex_ab_search).setIsSearchField(true).setActionBarMenuItemSearchListener(new ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            @Override
            public void onSearchExpand() {
                searchResultsView.setVisibility(View.VISIBLE);
                searchResultsView.applyFilters(0, 0, 0, false, "");
            }

            @Override
            public void onSearchCollapse() {
                searchResultsView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(EditText editText) {
                searchResultsView.applyFilters(0, 0, 0, false, editText.getText().toString());
            }
        });
        fragmentView = viewPage;
        return fragmentView;
    }

    public ViewPage getViewPage() {
        return viewPage;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if ((id == NotificationCenter.dialogsNeedReload || id == NotificationCenter.updateInterfaces || id == NotificationCenter.remarkDataNotify) && viewPage != null) {
            viewPage.adapter.reload();
        }
    }

    /** Opens the tapped chat, or hands it to the delegate in select mode. */
    private void onDialogClick(View view) {
        if (!(view instanceof DialogCell) && !(view instanceof DialogItemView)) {
            return;
        }
        long dialogId = view instanceof DialogItemView ? ((DialogItemView) view).getDialogId() : ((DialogCell) view).getDialogId();
        if (onlySelect) {
            if (delegate == null) {
                return;
            }
            ArrayList<MessagesStorage.TopicKey> dids = new ArrayList<>();
            dids.add(MessagesStorage.TopicKey.of(dialogId, 0));
            if (delegate.didSelectDialogs(this, dids, null, false, true, 0, 0, null)) {
                finishFragment();
            }
            return;
        }
        Bundle args = new Bundle();
        if (DialogObject.isUserDialog(dialogId)) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        presentFragmentToParent(new ChatActivity(args));
    }

    public static void onViewPageItemClick(DialogsActivity activity, ViewPage page, View view, int position, float x, float y) {
        activity.onDialogClick(view);
    }

    public static void onPrimaryItemClick(DialogsActivity activity, View view, int position, float x, float y) {
        activity.onDialogClick(view);
    }

    public static void onSecondaryItemClick(DialogsActivity activity, View view, int position, float x, float y) {
        activity.onDialogClick(view);
    }

    public static void onTertiaryItemClick(DialogsActivity activity, View view, int position, float x, float y) {
        activity.onDialogClick(view);
    }

    /** Hands the chats picked earlier to the delegate once the list is ready for it. */
    public static void onDeferredRun(DialogsActivity activity, ArrayList dialogs, int index, boolean notify, HashSet ids) {
        if (activity.delegate != null && activity.delegate.didSelectDialogs(activity, dialogs, null, false, notify, 0, 0, null)) {
            activity.finishFragment();
        }
    }

    public static void onThemeColorChanged(DialogsActivity activity) {
        if (activity.viewPage != null) {
            activity.viewPage.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            activity.viewPage.listView.setSelectorDrawableColor(Theme.getColor(Theme.key_listSelector));
            activity.viewPage.listView.invalidateViews();
        }
    }

    public static void onThemeColorChangedAlt(DialogsActivity activity) {
        onThemeColorChanged(activity);
    }

    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> descriptions = new ArrayList<>();
        descriptions.add(new ThemeDescription(null, 0, null, null, null, new DialogsThemeColorDelegate(this), Theme.key_windowBackgroundWhite));
        return descriptions;
    }
}
