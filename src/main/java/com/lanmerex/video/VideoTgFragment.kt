/*
 * Shows one dialog's messages as a vertically paged video feed that snaps one item per screen,
 * with pull-down and pull-up loading, a filter sheet, a per-message options sheet and in-player
 * tip overlays. onFragmentCreate builds a VideoRepository from the arguments and registers
 * notification observers. createView then assembles the view tree and ends in setupViews, which
 * registers the adapter as a repository observer and starts the first load, so the repository has
 * to exist before the view is built. Paging goes through requestPage and its LifecycleListener
 * callbacks, and finishRefreshOrLoad then syncs the refresh layout and empty view once a load
 * ends. VisibleItemTracker keeps currentIndex in step with the visible page and drives
 * LoadMoreTrigger, while the playerHost object answers the player views and opens the options
 * sheet.
 */
package com.lanmerex.video

import shield.AccountHub
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.maze.suspect.ListContentFragmentTg
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.explore.feed.FeedPlayerView
import com.lanmerex.explore.feed.FullscreenVideoView
import com.lanmerex.explore.feed.ListCallback
import com.lanmerex.explore.feed.VideoFeedViewHolder
import com.lanmerex.player.IPlayConfigProvider
import com.lanmerex.player.PlayerConfig
import com.lanmerex.premium.BandwidthSettingFragment
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.video.player.TgPlayConfigProvider
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.LifecycleListener
import app.network.WrappedException
import forwarding.MessageForwarder
import app.skin2.LayoutInflaterHelper
import app.feed.FeedNavigator
import app.network5.NetworkMonitor
import app.evravio.forward.EvravioForwardManager
import app.ui.feed.updateEvravioButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.skin.view.SkinFrameView
import app.skin.view.SkinTextView
import app.analytics2.StatsReporter
import skin.DividerProvider
import widget.MessageItem
import utils.ListUtils
import app.video.LoadMoreTrigger
import app.video.PlayerControlsHost
import app.video.VideoRepository
import app.video.VideoRepositoryParams
import app.video.VideoThemeProvider
import app.video.VisibleItemTracker
import app.filter2.VideoFilterSettingStore
import app.chat.session.VideoFilterDialog
import app.chat.session.VideoOptionView
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.DialogObject
import org.telegram.messenger.FileLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.ItemFeedVideoBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.CacheControlActivity
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.StickerEmptyView
import skin.androidx.SkinCompatRecyclerView
import skin.support.widget.SkinCompatFrameLayout
import java.io.File
import java.util.ArrayList
import kotlin.math.max

/**
 * initialMessages, when given, is copied into a mutable list and seeds the VideoRepository built
 * in onFragmentCreate; it is used only when the arguments carry dialog_id.
 */
class VideoTgFragment constructor(
    args: Bundle? = null,
    private val initialMessages: List<MessageObject>? = null
) : ListContentFragmentTg(args), NotificationCenter.NotificationCenterDelegate, ListCallback {
    /**
     * Holds the VideoRepository that pages the feed. It stays null when the arguments lack
     * dialog_id; in that case requestPage returns at once and finishRefreshOrLoad falls back to
     * the base class.
     */
    private var playerController: VideoRepository? = null

    private var stateListener: FeedNavigator.OpenTarget? = null

    /**
     * Installed as the SmartRefreshLayout header in createView, while headerView below is
     * installed as its footer.
     */
    private var videoFilterView: SkinTextView? = null
    private var headerView: SkinFrameView? = null
    /**
     * The tips overlay added over the feed; onResume, onSpeedSelected and onVolumeSelected all
     * return early or do nothing while it is null.
     */
    private var floatView: PlayerTipsLayout? = null
    /**
     * Tracks which page is on screen; its currentHolder is how every method here reaches the live
     * FeedPlayerView, and its change listener feeds currentIndex and LoadMoreTrigger.
     */
    private var feedPager: VisibleItemTracker? = null
    private var feedAdapter: MultiTypeAdapter? = null

    /**
     * UserConfig.selectedAccount is read on first access rather than at construction, so the
     * manager belongs to whichever account is selected when evravio is first used.
     */
    private val evravioManager = lazy { createEvravioManager() }

    /**
     * Its tag is compared with the first argument of videoFilterUpdate notifications; the filter
     * dialog and the empty view's buttons work on this same store.
     */
    private var dialogTag: VideoFilterSettingStore = VideoFilterSettingStore.FACTORY.forTag("dialog")
    /**
     * -1 means no page is recorded. The pager listener stores the last valid position here,
     * requestPage, clearViews and onFragmentDestroy reset it, and playerHost.getCurrentIndex
     * reports it to the players.
     */
    private var currentIndex: Int = -1

    private val evravioState = lazy { createEvravioState() }

    private fun createEvravioManager(): EvravioForwardManager {
        return AccountHub.getInstance(UserConfig.selectedAccount).getEvravioForwardManager()
    }

    private fun createEvravioState(): MessageForwarder {
        return MessageForwarder()
    }

    /**
     * Starts true; written only by playerHost.setAutoPlay and read back by
     * playerHost.isPlayerVisible.
     */
    private var canRefresh = true

    /**
     * Shared listener for ordinary loads; the first-page listener built in requestPage calls into
     * it so both paths run the same start and end steps.
     */
    private val loadingCallback = object : LifecycleListener {
        override fun onStart() {
            updateLoadingState()
        }

        override fun onEnd() {
            finishRefreshOrLoad()
            // After the list settles, the view jumps to the repository's currentVideoIndex only
            // when isSelectionInRange holds; otherwise the scroll position is left as it is.
            val ctrl = playerController ?: return
            if (ctrl.isSelectionInRange) {
                val index = ctrl.params.currentVideoIndex
                recyclerView?.scrollToPosition(index)
            }
        }
    }

    private val errorCallback = object : ErrorListener {
        override fun onError(error: Throwable) {
        }
    }

    private fun onStopClick(view: View) {
        stopCurrentVideo()
    }

    /**
     * Wired to the action bar label in createActionBar: it turns off FeedNavigator's open-in-feed
     * setting, confirms with a short toast and closes this fragment.
     */
    private fun onReopenClick(view: View) {
        FeedNavigator.setOpenInFeed(false)
        Toast.makeText(
            parentActivity,
            LocaleController.getString(R.string.reopen_video_tips),
            Toast.LENGTH_SHORT
        ).show()
        finishFragment()
    }

    /**
     * Wi-Fi opens the system network settings, mobile opens VideoSettingFragment and the icon
     * opens CacheControlActivity, each from the tips overlay.
     */
    private val floatClickListener = object : PlayerTipsLayout.FloatClickListener {
        override fun onWifiClick(view: View) {
            NetworkMonitor.openNetworkSettings(view.context)
        }

        override fun onMobileClick(view: View) {
            presentFragment(VideoSettingFragment())
        }

        override fun onIconClick(view: View) {
            presentFragment(CacheControlActivity())
        }
    }

    /**
     * Both accessors go through lazy, so nothing is created if evravio is never touched.
     */
    private fun getEvravioManager(): EvravioForwardManager = evravioManager.value

    private fun getEvravioState(): MessageForwarder = evravioState.value

    /**
     * Runs from the MediaController.saveFile callback in onSaveClick; the bulletin is built on
     * parent with its resource provider, and video selects the bulletin kind.
     */
    private fun bulletinSave(parent: BaseFragment, video: Boolean, path: Uri?) {
        BulletinFactory.createSaveToGalleryBulletin(parent, video, parent.resourceProvider).show()
    }

    /**
     * Reaches the player through the current holder's videoPlayer view and does nothing when there
     * is no tracker, no current holder or no such view. Called on resume, on openBottomSheet
     * notifications and when the filter sheet shows.
     */
    fun pauseCurrentVideo() {
        feedPager?.currentHolder?.let { vh ->
            vh.itemView.findViewById<FeedPlayerView>(R.id.videoPlayer)?.pausePlayback()
        }
    }

    /**
     * Pauses the current player in the same way; reached from the filter sheet's close button
     * through onStopClick.
     */
    fun stopCurrentVideo() {
        feedPager?.currentHolder?.let { vh ->
            vh.itemView.findViewById<FeedPlayerView>(R.id.videoPlayer)?.pausePlayback()
        }
    }


    fun setStateListener(listener: FeedNavigator.OpenTarget?) {
        stateListener = listener
    }

    /**
     * Entries that are not MessageObject are dropped; a null list or a null context ends the call
     * before any evravio state is touched.
     */
    override fun onListReceived(list: MutableList<*>?) {
        val messageObjects = list?.filterIsInstance<MessageObject>() ?: return
        val context = context ?: return
        // The evravio buttons are refreshed right after the update so the current page reflects the
        // new saved state.
        evravioManager.value.updateMessages(messageObjects, context, false)
        updateEvravioButtons()
    }

    /**
     * Three topics come from the global center and evravio updates from the per-account center.
     * unregisterObservers must mirror exactly this set.
     */
    private fun initObserver() {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.videoFilterUpdate)
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.refreshSystemBarColor)
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.openBottomSheet)
        notificationCenter.addObserver(this, NotificationCenter.evravioMessageStateUpdated)
    }

    /**
     * Called from onFragmentDestroy, balancing the registrations made in onFragmentCreate.
     */
    private fun unregisterObservers() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.videoFilterUpdate)
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.refreshSystemBarColor)
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.openBottomSheet)
        notificationCenter.removeObserver(this, NotificationCenter.evravioMessageStateUpdated)
    }

    /**
     * loadNext true asks the repository for the next page, false for the other direction. A reset
     * clears the repository first and skips the loadDirection check; without a reset, a nonzero
     * loadDirection makes the call return with nothing loaded.
     */
    private fun requestPage(isFirstPage: Boolean, reset: Boolean, loadNext: Boolean) {
        val repository = playerController ?: return
        if (reset) {
            repository.reset()
        } else if (repository.loadDirection != 0) {
            return
        }
        // Example: requestPage(false, false, true) while hasMore(true) returns true gives canLoad
        // false and returns without loading; the same holds for loadNext false and hasMore(false).
        val canLoad = if (loadNext) !repository.hasMore(true) else !repository.hasMore(false)
        if (!canLoad) {
            return
        }

        // Cleared before loading, so playerHost.getCurrentIndex reports -1 until the pager
        // listener records a page from the new data.
        currentIndex = -1
        if (isFirstPage) {
            // Only didReceivedNotification passes isFirstPage true, always together with reset;
            // this listener adds the NoMoreData toast and the scroll back to position 0 on top of
            // loadingCallback.
            val newCallback = object : LifecycleListener {
                override fun onStart() {
                    loadingCallback.onStart()
                }

                override fun onEnd() {
                    loadingCallback.onEnd()
                    if (loadNext) {
                        if (repository.hasMore(true)) {
                            Toast.makeText(context, R.string.NoMoreData, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (repository.hasMore(false)) {
                            Toast.makeText(context, R.string.NoMoreData, Toast.LENGTH_SHORT).show()
                        }
                    }
                    if (!repository.isSelectionInRange) {
                        recyclerView?.scrollToPosition(0)
                    }
                }
            }
            // The tracker's current position goes with the request, or null when there is no
            // tracker yet.
            repository.load(newCallback, errorCallback, loadNext, feedPager?.currentPosition)
        } else {
            repository.load(loadingCallback, errorCallback, loadNext, feedPager?.currentPosition)
        }
    }

    /**
     * Reports the repository's loadDirection, and 0 when there is no repository.
     */
    override fun getPullMode(): Int {
        return playerController?.loadDirection ?: 0
    }

    /**
     * False while there is no repository; otherwise it follows hasMore(true).
     */
    override fun isLoadMoreEnabled(): Boolean {
        return playerController?.hasMore(true) ?: false
    }

    /**
     * With a repository, the empty view is shown when the adapter is missing or has no items and
     * hidden otherwise, with its progress stopped either way. The refresh layout is then closed
     * according to its state: any refresh phase finishes the refresh, any load phase finishes the
     * load, and an idle layout only has its flags updated.
     */
    override fun finishRefreshOrLoad() {
        val ctrl = playerController
        if (ctrl == null) {
            super.finishRefreshOrLoad()
            return
        }
        val adapter = recyclerView?.adapter
        if (adapter == null || adapter.itemCount == 0) {
            emptyView?.apply {
                visibility = View.VISIBLE
                showProgress(false)
            }
        } else {
            emptyView?.apply {
                showProgress(false)
                visibility = View.GONE
            }
        }
        refreshLayout?.run {
            if (state == RefreshState.Refreshing || state == RefreshState.PullDownToRefresh ||
                state == RefreshState.ReleaseToRefresh || state == RefreshState.RefreshReleased
            ) {
                finishRefresh()
                // After a refresh, hasMore(false) returning true switches pull-down off entirely
                // until something enables it again.
                if (ctrl.hasMore(false)) {
                    setEnableRefresh(false)
                }
            } else if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad ||
                state == RefreshState.ReleaseToLoad || state == RefreshState.LoadReleased
            ) {
                // Example: ending a pull-up while hasMore(true) returns true closes the footer in
                // no-more-data mode; when it returns false the footer closes and the no-more-data
                // flag is cleared, so pulling up works again.
                if (ctrl.hasMore(true)) {
                    finishLoadMoreWithNoMoreData()
                } else {
                    finishLoadMore()
                    setNoMoreData(false)
                }
            } else {
                // Idle layout: this path can only set no-more-data and disable refresh; it clears
                // neither, so earlier settings carry over.
                if (ctrl.hasMore(true)) {
                    setNoMoreData(true)
                }
                if (ctrl.hasMore(false)) {
                    setEnableRefresh(false)
                }
            }
        }
    }

    /**
     * Runs at the end of createView, after recyclerView, refreshLayout, emptyView and loadingView
     * are assigned; each block is a safe call, so a view left unset is skipped.
     */
    override fun setupViews(context: Context) {
        // The empty view starts hidden with its progress on; finishRefreshOrLoad decides its
        // visibility once a load ends.
        emptyView?.apply {
            title.visibility = View.GONE
            subtitle.visibility = View.GONE
            visibility = View.GONE
            showProgress(true)
        }

        loadingView?.apply {
            // This view type replaces the one createView set, since setupViews runs after it.
            setViewType(290)
            setSpeed(600f)
        }

        recyclerView?.apply {
            // 让列表按页吸附
            val helper = PagerSnapHelper()
            helper.attachToRecyclerView(this)
            // Vertical and not reversed, so position 0 is the top page.
            val linearLayoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

                override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
                    super.onDetachedFromWindow(view, recycler)
                    // 当 RecyclerView 被移除时，重新定位到 Snap 的位置
                    AndroidUtilities.runOnUIThread {
                        try {
                            view?.scrollToPosition(helper.findTargetSnapPosition(this, 0, 0))
                        } catch (e: Throwable) {
                            val exception = WrappedException("video_" + e, e)
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
                }
            }
            layoutManager = linearLayoutManager
            // playerHost lets the holders reach this fragment. Registration with the repository
            // needs playerController already set, which onFragmentCreate does before the view is
            // built.
            val adapter = MultiTypeAdapter(playerHost)
            playerController?.addObserver2(adapter)
            // The holder factory is matched through MessageObjectFilter, so it serves only
            // MessageObject items.
            adapter.registerHolderFactory(FeedVideoHolderFactory(MessageObjectFilter()))
            setAdapter(adapter)
        }

        refreshLayout?.apply {
            // Auto load-more, overscroll bounce and overscroll drag are all off, so loads start
            // only from the pull listener below or from LoadMoreTrigger.
            setEnableAutoLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setEnableScrollContentWhenLoaded(false)
            setHeaderTriggerRate(0.3f)
            setFooterTriggerRate(0.3f)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setNoMoreData(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Pull-up asks for the next page and pull-down for the other direction; neither
                // resets the repository nor counts as a first page.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestPage(false, false, true)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestPage(false, false, false)
                }
            })
        }

        if (shouldSkipInit()) return
        // Without a repository the base class settles the refresh layout at once. A repository
        // that has not loaded yet gets the same loadNext-false request that onRefresh sends.
        val ctrl = playerController ?: run {
            finishRefreshOrLoad()
            return
        }
        if (!ctrl.isLoaded) {
            requestPage(false, false, false)
        }
    }

    private fun shouldSkipInit(): Boolean {
        return false
    }

    /**
     * Detaching the pager listener stops later position changes from writing currentIndex or
     * driving the old LoadMoreTrigger.
     */
    override fun clearViews() {
        super.clearViews()
        feedPager?.setOnChangeListener(null)
        currentIndex = -1
    }

    /**
     * current_index defaults to -1 when absent, dialog_id and topic_id default to 0 and
     * key_recent_in_top to false. Without dialog_id no repository is made, yet observers are
     * registered whatever the arguments hold.
     */
    override fun onFragmentCreate(): Boolean {
        arguments?.let { bundle ->
            val startIndex = bundle.getInt("current_index", -1)
            if (bundle.containsKey("dialog_id")) {
                val dialogId = bundle.getLong("dialog_id", 0L)
                val topicId = bundle.getLong("topic_id", 0L)
                val recentInTop = bundle.getBoolean("key_recent_in_top", false)
                setPlayerController(VideoRepository(
                    VideoRepositoryParams(dialogId, startIndex, initialMessages?.toMutableList(), topicId, recentInTop)
                ))
            }
        }
        initObserver()
        return super.onFragmentCreate()
    }

    /**
     * Teardown order: observers, the state listener, the repository's loads, then the current
     * account's shared FeedVideoManager releases its player and stops loading and caching, and
     * finally the pager listener is detached.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        unregisterObservers()
        stateListener = null
        playerController?.cancelAll()
        FeedVideoManager.getCurrentAccountInstance().releasePlayer()
        FeedVideoManager.getCurrentAccountInstance().cancelAllLoad()
        FeedVideoManager.getCurrentAccountInstance().stopAllCache()
        feedPager?.setOnChangeListener(null)
        currentIndex = -1
    }

    /**
     * Ends the stats session and disables the tracker; onResume starts a session and enables it
     * again.
     */
    override fun onPause() {
        super.onPause()
        StatsReporter.reportSessionEnd()
        feedPager?.setEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        StatsReporter.markSessionStart()
        feedPager?.setEnabled(true)
        // On mobile data with the settings' pause-on-mobile-data switch on, the tip's button opens
        // VideoSettingFragment and the video waits; back from there, the tip follows the switch.
        if (floatView?.updateDisableVideoTips() == true) pauseCurrentVideo()
    }

    /**
     * The bar gets 4dp of extra height with matching top padding and no shadow, and is not added
     * to a container by itself; createView adds it to the root last so it draws above the feed.
     * Item id -1 is the back button and closes the fragment.
     */
    override fun createActionBar(context: Context): ActionBar {
        val page1ActionBar = LayoutSwitchActionBar(context, resourceProvider)
        val headerPadding = AutoSizeEtx.dp(4f)
        page1ActionBar.setExtraHeight(headerPadding)
        page1ActionBar.setPadding(0, headerPadding, 0, 0)
        page1ActionBar.setCastShadows(false)
        page1ActionBar.setAddToContainer(false)
        page1ActionBar.setBackButtonImage(R.drawable.ic_ab_back)
        page1ActionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        page1ActionBar.label.setOnClickListener {
            onReopenClick(it)
        }
        return page1ActionBar
    }

    /**
     * A fixed black navigation bar and a non-light status bar match the black root set in
     * createView.
     */
    override fun getNavigationBarColor(): Int {
        return Color.BLACK
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * Swipe-back is refused for every touch event, whatever the event holds.
     */
    override fun isSwipeBackEnabled(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returns null when there is no current holder or it is not a VideoFeedViewHolder.
     */
    private fun getMessageOfCurrent(): MessageObject? {
        return feedPager?.currentHolder?.let { vh ->
            (vh as? VideoFeedViewHolder)?.data as MessageObject?
        }
    }

    /**
     * Updates the evravio button in the inline player and, when the horizontal root is a
     * FullscreenVideoView, the one in fullscreen as well. The third argument tells the two apart.
     */
    private fun updateEvravioButtons() {
        val message = getMessageOfCurrent() ?: return
        val vh = feedPager?.currentHolder as? VideoFeedViewHolder ?: return
        val playerView = vh.itemView.findViewById<FeedPlayerView>(R.id.videoPlayer) ?: return
        // Looked up by ListUtils.keyOf, the same key playerHost.canPlay uses, so the button and
        // the play check agree.
        val state = getEvravioManager().isSaved(ListUtils.keyOf(message))

        (playerView.getHorizontalRoot() as? FullscreenVideoView)?.let {
            updateEvravioButton(it.evravioBtn, state, true)
        }
        updateEvravioButton(playerView.evravioBtn, state, false)
    }

    /**
     * Children from bottom to top: the refresh layout with the recycler, the empty view with the
     * loading view at its index 0, the tips overlay, then the action bar; a FrameLayout draws
     * later children on top.
     */
    override fun createView(context: Context): View {
        val root = MatchChildrenFrameLayout(context)
        fragmentView = root
        rootView = root
        root.setBackgroundColor(Color.BLACK)
        // -1 is MATCH_PARENT in both dimensions, as in the other -1 layout values below.
        root.layoutParams = ViewGroup.LayoutParams(-1, -1)

        val smart = SmartRefreshLayout(context)
        root.addView(smart, LayoutParamsFactory.createFrameParams(-1, -1f))
        videoFilterView = SkinTextView(context, null, 0)
        // The text view serves as the pull-down header and the frame view as the pull-up footer.
        smart.setRefreshHeader(videoFilterView!!)
        headerView = SkinFrameView(context, null, 0).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
        }
        smart.setRefreshFooter(headerView!!)

        val recyclerView = SkinCompatRecyclerView(context)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        smart.setRefreshContent(recyclerView)
        this.recyclerView = recyclerView
        val pager = VisibleItemTracker(recyclerView)
        // The trigger's flag maps inversely onto loadNext: reset true asks for the other direction
        // and false for the next page.
        val loadTrigger = LoadMoreTrigger(recyclerView) { reset ->
            requestPage(false, false, !reset)
        }
        // currentIndex keeps the last real position when the tracker reports -1, yet -1 is still
        // passed on to the trigger.
        pager.setOnChangeListener {
            val index = pager.currentPosition
            if (index != -1) {
                currentIndex = index
            }
            loadTrigger.onPositionChanged(index)
        }
        feedPager = pager
        refreshLayout = smart

        val loading = FlickerLoadingView(context, VideoThemeProvider())
        loading.setViewType(1)
        loadingView = loading
        // The fragment reference lets the empty view's buttons reach dialogTag and
        // showActionSheet.
        val emptyView = FilterEmptyView(context, loading, this)
        emptyView.addView(loading, 0)
        root.addView(emptyView, LayoutParamsFactory.createFrameParams(-1, -1f))
        this.emptyView = emptyView
        val tipsLayout = PlayerTipsLayout(context).also {
            root.addView(it, LayoutParamsFactory.createFrameParams(-1, -1f))
            it.setFloatClickListener(floatClickListener)
            // The offset is read on demand, so it follows the action bar's current measured
            // height, and 0 while there is no bar.
            it.setTopOffsetProvider(object : PlayerTipsLayout.TopOffsetProvider {
                override val topOffset: Int
                    get() = actionBar?.measuredHeight ?: 0
            })
        }
        floatView = tipsLayout

        actionBar?.let {
            root.addView(it)
        }

        // Must come last because setupViews reads the views assigned above.
        setupViews(context)
        return root
    }

    /**
     * A filter update for another tag is ignored, while a match forces a reset first-page load.
     * System bar refreshes go to the launch activity when one exists, an opening bottom sheet
     * pauses the video, and evravio updates refresh the buttons.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.videoFilterUpdate) {
            if (args[0] == dialogTag.tag) {
                requestPage(true, true, false)
            }
        } else if (id == NotificationCenter.refreshSystemBarColor) {
            MainEntranceHelper.getILaunchActivity()?.checkSystemBarColors(true, true, true)
        } else if (id == NotificationCenter.openBottomSheet) {
            pauseCurrentVideo()
        } else if (id == NotificationCenter.evravioMessageStateUpdated) {
            updateEvravioButtons()
        }
    }

    /**
     * The sheet is placed using the action bar's measured height, 0 without a bar; showing it
     * pauses the video and its close button goes through onStopClick.
     */
    private fun showActionSheet() {
        val context = context ?: return
        val actionBarSize = actionBar?.measuredHeight ?: 0
        VideoFilterDialog(context, actionBarSize, dialogTag).let { sheet ->
            sheet.setOnShowListener {
                pauseCurrentVideo()
            }
            sheet.setOnCloseClickListener { btn ->
                onStopClick(btn)
            }
            sheet.show()
        }
    }

    /**
     * Stores the repository and, when feedAdapter holds an adapter, registers it as an observer of
     * the new repository.
     */
    private fun setPlayerController(controller: VideoRepository?) {
        playerController = controller
        feedAdapter?.let { controller?.addObserver2(it) }
    }

   /**
    * Inflates the item binding without attaching it to parent, times the inflation in milliseconds
    * and reports the duration to AnalyticsTracker under this class's simple name.
    */
   private class FeedVideoHolderFactory(delegate: ItemViewDelegate.Matcher2) : ItemViewDelegate(delegate) {

        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val start = System.currentTimeMillis()
            val binding = ItemFeedVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val duration = System.currentTimeMillis() - start
            AnalyticsTracker.trackViewInflateTime(
                duration,
                FeedVideoHolderFactory::class.java.simpleName
            )
            return VideoFeedViewHolder(binding.root)
        }
    }

    private class MessageObjectFilter: ItemViewDelegate.Matcher2 {

        override fun matches(data: Any): Boolean {
            return data is MessageObject
        }
    }

    /**
     * Adds a right-aligned, full-height container holding a padded white label, which
     * createActionBar wires to onReopenClick.
     */
    private class LayoutSwitchActionBar(
        context: Context,
        resourceProvider: Theme.ResourcesProvider?
    ) : ActionBar(context, resourceProvider) {

        private val container: FrameLayout

        val label: TextView

        init {
            container = FrameLayout(context)
            label = TextView(context)
            applyStyle()
            addView(container, LayoutParamsFactory.createGravityFrameParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.RIGHT))

            label.apply {
                setPadding(
                    AutoSizeEtx.dp(13f),
                    AutoSizeEtx.dp(6f),
                    AutoSizeEtx.dp(13f),
                    AutoSizeEtx.dp(6f)
                )
                setBackgroundResource(R.drawable.bg_tg_video_back_btn)
                setTextColor(Color.WHITE)
                text = LocaleController.getString("VideoChangeLayout", R.string.VideoChangeLayout)
            }
            container.addView(
                label,
                LayoutParamsFactory.createFrameParamsWithMargins(-2, -2f, Gravity.CENTER_VERTICAL, 0f, 0f, 13f, 0f)
            )
        }

        fun applyStyle() {
            setItemsColor(Color.WHITE, false)
            super.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_video_text))
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // When the bar covers the status bar, the container is pushed down by the status bar
            // height before measuring, so the label sits in the bar's content area.
            val margin = if (occupyStatusBar) AndroidUtilities.statusBarHeight else 0
            (container.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        /**
         * Left empty so color calls cannot replace the drawable that applyStyle sets through
         * super.setBackground.
         */
        override fun setBackgroundColor(color: Int) {
        }


    }

    /**
     * Measures children as a FrameLayout does, then remeasures MATCH_PARENT children against the
     * size it settled on when the parent's size was not fixed.
     */
    private class MatchChildrenFrameLayout(context: Context) :
        SkinCompatFrameLayout(context) {
        private val measuredChildren = ArrayList<View>(2)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var maxWidth = 0
            var maxHeight = 0
            var childMeasureState = 0
            // Collecting MATCH_PARENT children matters only when either dimension is not EXACTLY;
            // with both exact, the first pass already measured them against the final size.
            val doMeasureSize = View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY ||
                    View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY
            measuredChildren.clear()

            // Children are visited last to first; GONE children add nothing to the size or the
            // remeasure list.
            for (i in childCount - 1 downTo 0) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                    val lp = child.layoutParams as FrameLayout.LayoutParams
                    maxWidth = max(maxWidth, child.measuredWidth + lp.leftMargin + lp.rightMargin)
                    maxHeight =
                        max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
                    childMeasureState = View.combineMeasuredStates(childMeasureState, child.measuredState)
                    if (doMeasureSize && (lp.width == ViewGroup.LayoutParams.MATCH_PARENT ||
                                lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
                    ) {
                        measuredChildren.add(child)
                    }
                }
            }

            setMeasuredDimension(
                View.resolveSizeAndState(maxWidth, widthMeasureSpec, childMeasureState),
                View.resolveSizeAndState(
                    maxHeight,
                    heightMeasureSpec,
                    childMeasureState shl View.MEASURED_HEIGHT_STATE_SHIFT
                )
            )

            // Example: two MATCH_PARENT children measuring 200 and 300 px wide under an AT_MOST
            // 1080 width give a measured width of 300, and both are remeasured to exactly 300
            // minus their own margins.
            val count = measuredChildren.size
            // Only two or more collected children trigger the second pass; a single one keeps its
            // first measurement.
            if (count > 1) {
                for (i in 0 until count) {
                    val child = measuredChildren[i]
                    val lp = child.layoutParams as ViewGroup.MarginLayoutParams
                    val childWidthMeasureSpec = if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        val width = max(
                            0,
                            measuredWidth - lp.leftMargin - lp.rightMargin
                        )
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    } else {
                        ViewGroup.getChildMeasureSpec(
                            widthMeasureSpec, lp.leftMargin + lp.rightMargin,
                            lp.width
                        )
                    }
                    val childHeightMeasureSpec = if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        val height = max(
                            0,
                            measuredHeight - lp.topMargin - lp.bottomMargin
                        )
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                    } else {
                        ViewGroup.getChildMeasureSpec(
                            heightMeasureSpec, lp.topMargin + lp.bottomMargin,
                            lp.height
                        )
                    }
                    child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                }
            }
        }
    }

    /**
     * Adds a one-line title and a row of two buttons under the base view's linear layout; the
     * title and both buttons are re-skinned when the skin observer fires.
     */
    private class FilterEmptyView(
        context: Context,
        view: FlickerLoadingView,
        private val fragment: VideoTgFragment
    ) : StickerEmptyView(context, view, 1) {

        private val titleText: MessageItem = MessageItem(context)
        private val buttonRow = LinearLayout(context)
        private val clearButton: MessageItem = MessageItem(context)
        private val reloadButton: MessageItem = MessageItem(context)

        /**
         * Registered with LayoutInflaterHelper.observeSkin at the end of init, so the three
         * MessageItems pick up skin changes after creation.
         */
        private val skinApplier = DividerProvider {
            titleText.applySkin()
            clearButton.applySkin()
            reloadButton.applySkin()
        }

        init {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(16f))
            titleText.maxLines = 1
            titleText.ellipsize = TextUtils.TruncateAt.END
            titleText.setTextColorRes(R.color.chats_unreadCounter)
            titleText.text = LocaleController.getString("VideoFilterEmpty", R.string.VideoFilterEmpty)
            linearLayout.addView(titleText, LayoutParamsFactory.createLinearParamsWithMargins(-2, -2, Gravity.CENTER, 0, 8, 0, 0))
            linearLayout.addView(buttonRow, LayoutParamsFactory.createLinearParamsWithMargins(-2, -2, Gravity.CENTER, 0, 18, 0, 0))

            val paddingSize = AutoSizeEtx.dp(8f)
            clearButton.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.MIDDLE
                text = LocaleController.getString("VideoFilterEmptyClear", R.string.VideoFilterEmptyClear)
                setTextColorRes(R.color.chats_unreadCounter)
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_video_empty_btn)
                setOnClickListener(::onClearClick)
                minimumWidth = AutoSizeEtx.dp(96f)
                setPadding(paddingSize * 2, paddingSize, paddingSize * 2, paddingSize)
            }
            buttonRow.addView(clearButton, LayoutParamsFactory.createLinearParams(-2, -2))
            buttonRow.addView(Space(context), LayoutParamsFactory.createLinearParams(8, 0))
            reloadButton.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.MIDDLE
                text = LocaleController.getString("VideoFilterEmptyRe", R.string.VideoFilterEmptyRe)
                minimumWidth = AutoSizeEtx.dp(96f)
                setOnClickListener(::onReloadClick)
                setTextColorRes(R.color.chats_unreadCounter)
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_video_empty_btn)
                setPadding(paddingSize * 2, paddingSize, paddingSize * 2, paddingSize)
                setOnClickListener(::onMoreClick)
            }
            buttonRow.addView(reloadButton, LayoutParamsFactory.createLinearParams(-2, -2))
            LayoutInflaterHelper.observeSkin(
                LayoutInflater.from(context),
                skinApplier
            )
        }

        private fun onReloadClick(
            view: View
        ) {
            fragment.dialogTag.setValue(0)
        }

        /**
         * Sets the fragment's dialog filter store value to 0, the same value onReloadClick sets.
         */
        private fun onClearClick(
            view: View
        ) {
            fragment.dialogTag.setValue(0)
        }

        /**
         * Opens the fragment's filter sheet, which pauses the current video when it shows.
         */
        private fun onMoreClick(view: View) {
            fragment.showActionSheet()
        }

        fun hideContent() {
            titleText.visibility = GONE
            buttonRow.visibility = GONE
        }

        /**
         * Whenever progress is turned off, the title and button row are hidden before the base
         * class updates its progress state.
         */
        override fun showProgress(show: Boolean, animated: Boolean) {
            if (!show) {
                hideContent()
            }
            super.showProgress(show, animated)
        }
    }

    /**
     * Two theme keys are mapped onto the video loading background and selector colors; every other
     * key resolves through Theme.getColor unchanged.
     */
    companion object {
        @JvmStatic
        fun getThemeColor(key: Int): Int {
            return resolveThemeColor(key)
        }

        private fun resolveThemeColor(key: Int): Int {
            return if (key == Theme.key_actionBarDefaultSubmenuBackground) {
                Theme.getColor(Theme.key_video_loading_back)
            } else if (key == Theme.key_listSelector) {
                Theme.getColor(Theme.key_video_loading_selector)
            } else {
                Theme.getColor(key)
            }
        }
    }

    /**
     * Titled with the app name and a single OK button. The message is PleaseStreamDownload while
     * FileLoader for the message's account is still loading its video file, and PleaseDownload
     * otherwise; the dialog is shown through fragment.
     */
    private fun showDownloadDialog(
        object_: MessageObject,
        activity: Activity,
        fragment: BaseFragment,
        provider: Theme.ResourcesProvider?
    ) {
        val builder = AlertDialog.Builder(activity, provider)
        builder.setTitle(LocaleController.getString("LanmerexAppName", R.string.LanmerexAppName))
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)

        if (object_.isVideo && FileLoader.getInstance(object_.currentAccount)
                .isLoadingFile(object_.fileName)
        ) {
            builder.setMessage(
                LocaleController.getString(
                    "PleaseStreamDownload",
                    R.string.PleaseStreamDownload
                )
            )
        } else {
            builder.setMessage(LocaleController.getString("PleaseDownload", R.string.PleaseDownload))
        }
        fragment.showDialog(builder.create())
    }

    /**
     * A fresh PlayerConfig is built on every call, reading the speed multiplier and
     * VideoSettingFragment.isVideoPlayModel at that moment, so a changed setting applies to the
     * next config; the sixth argument is always false.
     */
    class FragmentPlayConfigProvider : TgPlayConfigProvider() {

        override fun getPlayConfig(
            group: ViewGroup?,
            messageObject: MessageObject,
            show: Boolean,
            autoPlay: Boolean
        ): PlayerConfig {
            val autoPlayNext = VideoSpeedSettingView.getSpeedMultiplier()
            val clarityMode = VideoSettingFragment.isVideoPlayModel
            val videoUri = TgPlayConfigProvider.analyzeUri(messageObject).toString()
            val seekTime = getSeekTime(messageObject, autoPlay)
            return PlayerConfig(
                show,
                clarityMode,
                videoUri,
                group,
                autoPlayNext,
                false,
                messageObject,
                seekTime
            )

        }
    }

    /**
     * The player views' link to this fragment: it exposes currentIndex, the adapter's data as a
     * playlist, this fragment, one reused config provider and the evravio saved state, and it
     * opens the options sheet.
     */
    private val playerHost = object : PlayerControlsHost {

        private val config = FragmentPlayConfigProvider()

        override fun isPlayerVisible(): Boolean {
            return canRefresh
        }

        override fun getCurrentIndex(): Int {
            return this@VideoTgFragment.currentIndex
        }

        // Returns the adapter's own data list through an unchecked cast, so each item is taken to
        // be a MessageObject, the type the holder factory is matched on.
        @Suppress("UNCHECKED_CAST")
        override fun getPlaylist(): List<MessageObject> {
            return recyclerView?.adapter?.let { adapter ->
                (adapter as MultiTypeAdapter).data
            } as List<MessageObject>
        }

        override fun getBaseFragment(): BaseFragment {
            return this@VideoTgFragment
        }

        override fun getPlayMode(): Int {
            return AutoSizeEtx.dp(26f)
        }

        override fun setAutoPlay(show: Boolean) {
            canRefresh = show
        }

        override fun isMuted(): Boolean {
            return false
        }

        override fun isAutoPlayEnabled(): Boolean {
            return true
        }

        // Answers from the evravio saved state of the message's ListUtils key.
        override fun canPlay(messageObject: MessageObject): Boolean {
            return getEvravioManager().isSaved(
                ListUtils.keyOf(messageObject)
            )
        }

        override fun getPlayConfigProvider(): IPlayConfigProvider {
            return config
        }

        override fun onPlayStateChange(playing: Boolean) {
        }

        // Opens a bottom sheet of options for messageObjectV2. Options that cannot find the file
        // show the download dialog and leave the sheet open; successful ones dismiss it.
        override fun playMessage(messageObjectV2: MessageObject) {
            val context = context ?: return
            val bottomSheet = BottomSheet(context, false)
            val view = VideoOptionView(context).also {
                it.setShowAll(true)
            }

            // Captured so the nested listener can reach this fragment's private members and its
            // feedPager and playerController.
            val lastFragment = this@VideoTgFragment
            view.setOnOptionClickListener(object : VideoOptionView.OnOptionClickListener {

                override fun onSaveClick(view: View) {
                    val fragment = getBaseFragment() ?: return
                    val activity = fragment.parentActivity ?: return
                    val sdk = Build.VERSION.SDK_INT
                    // Storage permission is checked on API 23 through 28, or from 23 up when
                    // BuildVars.NO_SCOPED_STORAGE is set; when it is missing it is requested with
                    // request code 4 and this tap saves nothing.
                    if (sdk >= Build.VERSION_CODES.M && (sdk <= Build.VERSION_CODES.P || BuildVars.NO_SCOPED_STORAGE) &&
                        activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 4)
                        return
                    }
                    // MediaController.saveFile takes the kind as an int: 1 for a video, 0
                    // otherwise.
                    val video = if (messageObjectV2.isVideo) 1 else 0
                    try {
                        // Candidate file, in order: the attachPath file if it exists, then
                        // FileLoader's path for the message, and if that path does not exist, a
                        // file of the same name in FileLoader.getDirectory(4).
                        var file: File? = null
                        if (messageObjectV2.messageOwner.attachPath != null) {
                            val attachFile = File(messageObjectV2.messageOwner.attachPath)
                            if (attachFile.exists()) {
                                file = attachFile
                            }
                        }
                        if (file == null) {
                            file = FileLoader.getInstance(UserConfig.selectedAccount)
                                .getPathToMessage(messageObjectV2.messageOwner)
                        }
                        if (file != null && !file.exists()) {
                            file = File(FileLoader.getDirectory(4), file.name)
                        }
                        if (file != null && file.exists()) {
                            // The sheet closes before saving; the callback's uri is handed to
                            // bulletinSave, which shows the bulletin on the base fragment.
                            bottomSheet.dismiss()
                            MediaController.saveFile(file.toString(), activity, video, null, null) { uri ->
                                lastFragment.bulletinSave(fragment, video != 0, uri)
                            }
                            return
                        }
                        lastFragment.showDownloadDialog(messageObjectV2, activity, fragment, fragment.resourceProvider)
                    } catch (t: Throwable) {

                    }
                }

                override fun onCancelClick(view: View) {
                    bottomSheet.dismiss()
                }

                override fun onShareClick(view: View) {
                    val fragment = getBaseFragment() ?: return
                    val activity = fragment.parentActivity ?: return
                    val isVideo = messageObjectV2.isVideo
                    try {
                        // Same lookup order as in onSaveClick: attachPath, FileLoader's path, then
                        // the same name in FileLoader.getDirectory(4).
                        var file: File? = null
                        if (messageObjectV2.messageOwner.attachPath != null) {
                            val attachFile = File(messageObjectV2.messageOwner.attachPath)
                            if (attachFile.exists()) {
                                file = attachFile
                            }
                        }
                        if (file == null) {
                            file = FileLoader.getInstance(UserConfig.selectedAccount)
                                .getPathToMessage(messageObjectV2.messageOwner)
                        }
                        if (file != null && !file.exists()) {
                            file = File(FileLoader.getDirectory(4), file.name)
                        }
                        if (file == null || !file.exists()) {
                            lastFragment.showDownloadDialog(messageObjectV2, activity, fragment, fragment.resourceProvider)
                            return
                        }

                        val intent = Intent(Intent.ACTION_SEND)
                        // Videos are always shared as video/mp4; other files use the message's own
                        // MIME type.
                        if (isVideo) {
                            intent.type = "video/mp4"
                        } else {
                            intent.type = messageObjectV2.mimeType
                        }
                        // From API 24 the file goes through the app's FileProvider, with the
                        // application id plus .provider as authority and a read grant; if
                        // getUriForFile throws, and on older versions, a file Uri is attached
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                val applicationId = ApplicationLoader.getApplicationId() + ".provider"
                                intent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(activity, applicationId, file)
                                )
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            } catch (e: Exception) {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                            }
                        } else {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                        }
                        // The chooser is started for a result with request code 500, and the sheet
                        // is dismissed only after that call returns.
                        activity.startActivityForResult(
                            Intent.createChooser(
                                intent,
                                LocaleController.getString("ShareFile", R.string.ShareFile)
                            ), 500
                        )
                        bottomSheet.dismiss()
                    } catch (t: Throwable) {

                    }
                }

                override fun onOpenWithClick(view: View) {
                    val fragment = getBaseFragment() ?: return
                    val activity = fragment.parentActivity ?: return
                    val provider = fragment.resourceProvider
                    // openForView returning false is treated as the file not being available,
                    // which shows the download dialog and keeps the sheet open.
                    if (AndroidUtilities.openForView(
                            messageObjectV2,
                            activity,
                            provider,
                            false
                        )) {
                        bottomSheet.dismiss()
                    } else {
                        lastFragment.showDownloadDialog(messageObjectV2, activity, fragment, provider)
                    }
                }

                // Forwards the message at the tracker's current position, looked up through
                // getMessageAt rather than taken from messageObjectV2; with no position or no
                // message there, nothing happens and the sheet stays. The one-item list goes to
                // MessageForwarder with the fragment view as host.
                override fun onForwardClick(view: View) {
                    val pager = lastFragment.feedPager ?: return
                    val current = pager.currentPosition
                    if (current == -1) {
                        return
                    }

                    val messageObject = lastFragment.playerController?.let { repository ->
                        repository.getMessageAt(current)
                    } ?: return
                    ArrayList<MessageObject>().apply {
                        add(messageObject)
                    }.also {
                        bottomSheet.dismiss()
                        lastFragment.getEvravioState().forwardMessages(
                            null,
                            lastFragment.fragmentView as FrameLayout,
                            it
                        )
                    }
                }

                // Closes the sheet, then opens BandwidthSettingFragment on the base fragment.
                override fun onBandwidthClick(view: View) {
                    bottomSheet.dismiss()
                    (getBaseFragment() ?: return).presentFragment(BandwidthSettingFragment())
                }

                // Encrypted dialogs open by enc_id and users by user_id; other dialogs are chats
                // at -did. Example: did -123 migrated to channel 456 puts migrated_to -123, sets
                // did to -456 and ends with chat_id 456.
                override fun onGoToMessageClick(view: View) {
                    val fragment = getBaseFragment() ?: return
                    val args = Bundle()
                    var did = messageObjectV2.dialogId
                    if (DialogObject.isEncryptedDialog(did)) {
                        args.putInt("enc_id", DialogObject.getEncryptedChatId(did))
                    } else if (DialogObject.isUserDialog(did)) {
                        args.putLong("user_id", did)
                    } else {
                        val chat = MessagesController.getInstance(UserConfig.selectedAccount)
                            .getChat(-did)
                        if (chat != null && chat.migrated_to != null) {
                            args.putLong("migrated_to", did)
                            did = -chat.migrated_to.channel_id
                        }
                        args.putLong("chat_id", -did)
                    }
                    args.putInt("message_id", messageObjectV2.id)
                    fragment.presentFragment(ChatActivity(args))
                    bottomSheet.dismiss()
                }
            })

            // No dimming behind the sheet; from API 23 the status and navigation bars get light
            // mode unless the current theme is dark.
            bottomSheet.setBackgroundColor(ContextCompat.getColor(context, R.color.graySection))
            bottomSheet.setDimBehindAlpha(0)
            bottomSheet.setCustomView(view)
            bottomSheet.show()
            val window = bottomSheet.window
            if (Build.VERSION.SDK_INT >= 23) {
                AndroidUtilities.setLightStatusBar(window, !Theme.isCurrentThemeDark())
                AndroidUtilities.setLightNavigationBar(window, !Theme.isCurrentThemeDark())
            }
        }


        // A video starts playing (its page's position): the tips take a new version, so each
        // shows once for this video, while onVolumeSelected hides them when it ends.
        override fun onSpeedSelected(height: Int) {
            val layout = floatView ?: return
            layout.tipsTrack.version++
            layout.notifyPlayerMuteTipsShown()
            layout.notifyMuteTipsShown()
            layout.notifyNetWorkTipsShown()
            layout.checkCacheSizeDaily()
        }

        // Hides the tips and, unless isVideoPlayModel is set, scrolls smoothly to current + 1
        // capped at the item count; with 10 items and current 2, the target is 3.
        override fun onVolumeSelected(current: Int) {
            val layout = floatView ?: return
            layout.hideTips()
            if (!VideoSettingFragment.isVideoPlayModel) {
                recyclerView?.run {
                    if (adapter == null) {
                        return@run
                    }
                    smoothScrollToPosition(
                        adapter!!.itemCount.coerceAtMost(current + 1)
                    )
                }
            }
        }

        override fun stopPlayback() {
        }

        override fun isPlaybackActive(): Boolean {
            return true
        }

        override fun hasNextMessage(): Boolean {
            return false
        }
    }

}
