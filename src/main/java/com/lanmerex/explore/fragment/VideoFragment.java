package com.lanmerex.explore.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.explore.feed.ListCallback;
import com.lanmerex.explore.feed.VideoFeedViewHolder;
import com.lanmerex.player.IPlayConfigProvider;
import com.lanmerex.video.GroupSelectFragment;
import com.lanmerex.video.VideoTgFragment;
import com.lanmerex.widget.LifecycleListener;

import org.lanmerex.im.R;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.databinding.ItemFeedVideoBinding;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.WatchedItemsViewModel;
import app.video.PlayerControlsHost;
import app.video.VisibleItemTracker;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import shield.AccountHub;
import utils.ListUtils;

/**
 * The explore part's video page, the video flow: a page-snapping feed of the videos that the source groups chosen in
 * GroupSelectFragment hold (WatchedItemsViewModel), in the page's own colours
 * (resolveColor, which app.theme2.ThemeResourcesProvider hands its colour lookups to). Until the group picker has been
 * shown once the model loads nothing, so the page opens it; its choice (refreshFeedVideo) reloads the feed.
 */
public class VideoFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, ListCallback {

    private TextView emptyView;
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final WatchedItemsViewModel model = new WatchedItemsViewModel(scope);
    private MultiTypeAdapter adapter;
    private VisibleItemTracker tracker;

    private final LifecycleListener loaded = new LifecycleListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
            if (emptyView != null) {
                emptyView.setVisibility(model.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
            if (model.isPendingRefresh() && !isFinishing()) {
                presentFragment(new GroupSelectFragment());
            }
        }
    };

    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.refreshFeedVideo);
        getNotificationCenter().addObserver(this, NotificationCenter.evravioMessageStateUpdated);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.refreshFeedVideo);
        getNotificationCenter().removeObserver(this, NotificationCenter.evravioMessageStateUpdated);
        model.cancelAll();
        CoroutineScopeKt.cancel(scope, null);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(R.string.TitleVideo));
        actionBar.setActionBarMenuOnItemClick(new org.telegram.ui.ActionBar.ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        new PagerSnapHelper().attachToRecyclerView(listView);
        adapter = new MultiTypeAdapter(host);
        adapter.registerHolderFactory(new ItemViewDelegate((ItemViewDelegate.Matcher2) data -> data instanceof MessageObject) {
            @Override
            protected BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
                return new VideoFeedViewHolder(ItemFeedVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            }
        });
        listView.setAdapter(adapter);
        model.addItem(adapter);
        tracker = new VisibleItemTracker(listView);
        frame.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(resolveColor(Theme.key_windowBackgroundWhiteGrayText));
        emptyView.setText(LocaleController.getString(R.string.NoResult));
        emptyView.setVisibility(View.GONE);
        frame.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        fragmentView = frame;
        model.loadWatchedItems(loaded, null, false);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tracker != null) {
            tracker.setEnabled(false);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.refreshFeedVideo) {
            model.reset();
            model.loadWatchedItems(loaded, null, false);
        } else if (id == NotificationCenter.evravioMessageStateUpdated && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The feed's evravio button (FeedVideoActions.notifyFragmentMessage) hands its video to the bound bot, as VideoTgFragment does. */
    @Override
    public void onListReceived(List list) {
        ArrayList<MessageObject> messages = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof MessageObject) {
                messages.add((MessageObject) item);
            }
        }
        if (getContext() != null) {
            AccountHub.Companion.getInstance(currentAccount).getEvravioForwardManager().updateMessages(messages, getContext(), false);
        }
    }

    /** The colour of a theme key on this page. */
    public static int resolveColor(int key) {
        return Theme.getColor(key);
    }

    /** What the feed's players read from the page; near the list's end (VideoFeedViewHolder) the next page loads. */
    private final PlayerControlsHost host = new PlayerControlsHost() {
        private final IPlayConfigProvider config = new VideoTgFragment.FragmentPlayConfigProvider();
        private boolean autoPlay = true;

        @Override
        public BaseFragment getBaseFragment() {
            return VideoFragment.this;
        }

        @Override
        public int getCurrentIndex() {
            return tracker != null ? tracker.getCurrentPosition() : -1;
        }

        @Override
        public IPlayConfigProvider getPlayConfigProvider() {
            return config;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<MessageObject> getPlaylist() {
            return adapter == null || adapter.getData() == null ? Collections.emptyList() : (List<MessageObject>) adapter.getData();
        }

        @Override
        public int getPlayMode() {
            return 0;
        }

        @Override
        public boolean hasNextMessage() {
            return false;
        }

        @Override
        public boolean isAutoPlayEnabled() {
            return true;
        }

        @Override
        public boolean isMuted() {
            return false;
        }

        @Override
        public boolean isPlaybackActive() {
            return true;
        }

        @Override
        public boolean isPlayerVisible() {
            return autoPlay;
        }

        @Override
        public void onPlayStateChange(boolean playing) {
        }

        @Override
        public void onSpeedSelected(int speedType) {
        }

        @Override
        public void onVolumeSelected(int volume) {
        }

        @Override
        public void playMessage(MessageObject message) {
        }

        @Override
        public void setAutoPlay(boolean play) {
            autoPlay = play;
        }

        @Override
        public void stopPlayback() {
            model.loadWatchedItems(loaded, null, true);
        }

        @Override
        public boolean canPlay(MessageObject message) {
            return AccountHub.Companion.getInstance(currentAccount).getEvravioForwardManager().isSaved(ListUtils.INSTANCE.keyOf(message));
        }
    };
}
