package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.TopicsFragment;

import java.util.ArrayList;

/**
 * The shared media of a dialog on a profile: its photos, videos and files as a list, loaded
 * through MediaDataController. A tap opens the item in the photo viewer; forwarding picks chats.
 */
public class SharedMediaLayout extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    /** One page of media (all kinds here): a list of the items. */
    public static class MediaPage extends FrameLayout {
        public final RecyclerListView listView;
        public final ArrayList<MessageObject> messages = new ArrayList<>();

        public MediaPage(Context context) {
            super(context);
            listView = new RecyclerListView(context);
            listView.setLayoutManager(new LinearLayoutManager(context));
            addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
    }

    /** The members of a group found by a search, through a SearchAdapterHelper. */
    public static class GroupUsersSearchAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;
        public final ArrayList<TLRPC.User> results = new ArrayList<>();
        private int lastSearchId;

        public GroupUsersSearchAdapter(Context context) {
            this.context = context;
        }

        /** The helper found results for a search: the newest search's results are shown. */
        public static void notifyDataChanged(GroupUsersSearchAdapter adapter, int searchId) {
            if (searchId >= adapter.lastSearchId) {
                adapter.lastSearchId = searchId;
                adapter.notifyDataSetChanged();
            }
        }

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
            UserCell cell = new UserCell(context, 9, 0, false);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((UserCell) holder.itemView).setData(results.get(position), null, null, 0);
        }
    }

    private final BaseFragment parentFragment;
    private final long dialogId;
    private final int currentAccount = UserConfig.selectedAccount;
    private final int classGuid = ConnectionsManager.generateClassGuid();
    private final MediaPage page;
    private final Theme.ResourcesProvider resourcesProvider;
    private MessageObject forwardingMessage;

    public SharedMediaLayout(Context context, long dialogId, BaseFragment parent, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.dialogId = dialogId;
        this.parentFragment = parent;
        this.resourcesProvider = resourcesProvider;
        page = new MediaPage(context);
        page.listView.setAdapter(new MediaAdapter());
        page.listView.setOnItemClickListener(new MediaItemClickListener(this, page, context, dialogId, resourcesProvider));
        addView(page, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        updateThemeColor(this, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.mediaDidLoad);
        MediaDataController.getInstance(currentAccount).loadMedia(dialogId, 50, 0, 0, 0, 0, 1, classGuid, 0, null, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.mediaDidLoad);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.mediaDidLoad && args.length > 3 && args[3] instanceof Integer && (Integer) args[3] == classGuid && args[2] instanceof ArrayList) {
            page.messages.clear();
            page.messages.addAll((ArrayList<MessageObject>) args[2]);
            page.listView.getAdapter().notifyDataSetChanged();
        }
    }

    public MediaPage getMediaPage() {
        return page;
    }

    /** Forwards a message of the page: a dialog picker chooses where to. */
    public void forwardMessage(MessageObject message) {
        if (parentFragment == null || message == null) {
            return;
        }
        forwardingMessage = message;
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("onlySelect", true);
        DialogsActivity picker = new DialogsActivity(args);
        picker.setDelegate(new SharedMediaDialogsDelegate(this));
        parentFragment.presentFragment(picker);
    }

    /** A tap on an item opens it in the photo viewer among the page's items. */
    public static void onMediaItemClick(SharedMediaLayout layout, MediaPage page, Context context, long dialogId, Theme.ResourcesProvider resourcesProvider, View view, int position, float x, float y) {
        if (position < 0 || position >= page.messages.size()) {
            return;
        }
        if (layout.parentFragment != null) {
            PhotoViewer.getInstance().setParentActivity(layout.parentFragment, resourcesProvider);
        }
        PhotoViewer.getInstance().openPhoto(page.messages, position, dialogId, 0, 0, new PhotoViewer.EmptyPhotoViewerProvider());
    }

    /** The theme changed: the page takes its colours again. */
    public static void updateThemeColor(SharedMediaLayout layout, int position) {
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite, layout.resourcesProvider));
        RecyclerView.Adapter<?> adapter = layout.page.listView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Draws the page into a blurred background's capture. */
    public static void drawBlurCapture(SharedMediaLayout layout, Canvas canvas, RectF bounds) {
        canvas.save();
        canvas.clipRect(bounds);
        layout.page.draw(canvas);
        canvas.restore();
    }

    /** The chats picked for forwarding each get a copy of the message's text or file name. */
    public static boolean didSelectDialogs(SharedMediaLayout layout, DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        MessageObject forwarding = layout.forwardingMessage;
        if (forwarding == null || dids == null || dids.isEmpty()) {
            return false;
        }
        String text = forwarding.messageText != null ? forwarding.messageText.toString() : null;
        if ((text == null || text.isEmpty()) && forwarding.getDocument() != null) {
            text = FileLoader.getDocumentFileName(forwarding.getDocument());
        }
        for (Object key : dids) {
            long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
            if (did == 0) {
                continue;
            }
            if (message != null && message.length() > 0) {
                SendMessagesHelper.getInstance(layout.currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(message.toString(), did));
            }
            if (text != null && !text.isEmpty()) {
                SendMessagesHelper.getInstance(layout.currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(text, did));
            }
        }
        layout.forwardingMessage = null;
        if (fragment != null) {
            fragment.finishFragment();
        }
        return true;
    }

    private class MediaAdapter extends RecyclerListView.SelectionAdapter {
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return page.messages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextSettingsCell cell = new TextSettingsCell(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageObject message = page.messages.get(position);
            String name = message.getDocument() != null ? FileLoader.getDocumentFileName(message.getDocument()) : null;
            CharSequence title = name != null && !name.isEmpty() ? name : message.messageText != null && message.messageText.length() > 0 ? message.messageText : "Photo";
            ((TextSettingsCell) holder.itemView).setText(title, position != page.messages.size() - 1);
        }
    }
}
