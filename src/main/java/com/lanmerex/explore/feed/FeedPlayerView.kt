/*
 * A feed video cell that inflates its layout, hands its child views to BaseFeedVideoView through
 * overridden properties, and drives playback through the inherited playerController and
 * feedVideoPresenter. bindVideoMessage resets the views, loads a thumbnail, creates a player
 * controller and prepares it with a config from the host Callback. The horizontal button builds a
 * FullscreenVideoView, adds it to the WindowManager with the aspectLayout handed over, and onExit
 * later reattaches the container inline. isFullscreenShowing is set during fullscreen setup and
 * cleared in onExit, and it keeps onPlayEnd from reaching the host while the fullscreen player is
 * up.
 */
package com.lanmerex.explore.feed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.player.IPlayConfigProvider
import com.lanmerex.player.VideoSize
import com.lanmerex.view.AvatarView
import com.lanmerex.view.SeekbarView

import java.lang.ref.WeakReference

import app.analytics.AnalyticsTracker
import app.skin2.LayoutInflaterHelper
import kotlinx.coroutines.CoroutineScope
import app.disk.mediaId
import app.ui.feed.updateEvravioButton
import app.navigation.ViewScopeHelper.getViewScope

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutFeedPlayerviewBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment

class FeedPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, init: Int = 0
) : BaseFeedVideoView(context, attrs, init), FullscreenVideoView.ExitListener {
    /**
     * Assigned once in init; every view getter below reads from it.
     */
    private var binding: LayoutFeedPlayerviewBinding

    /**
     * Added on top of the margin computed in updateHorizontalBtnMargin.
     */
    var horizontalMarginTop = 0
    /**
     * Invoked from setBaseFragment with the fragment's parent; a null value makes that step a
     * no-op.
     */
    var tabLayoutRegisterCall: ((BaseFragment?) -> Unit)? = null

    /**
     * Set when the fullscreen player is set up and cleared in onExit; held weakly so this view
     * does not keep the window-attached player alive.
     */
    private var horizontalRootRef: WeakReference<FullscreenVideoView>? = null

    private var isFullscreenShowing = false

    init {
        // Inflation time in milliseconds is measured around the binding inflate and reported to
        // AnalyticsTracker under this class's simple name.
        val startInflateTime = System.currentTimeMillis()
        binding = LayoutFeedPlayerviewBinding.inflate(LayoutInflater.from(context), this, true)
        val endInflateTime = System.currentTimeMillis() - startInflateTime
        AnalyticsTracker.trackViewInflateTime(endInflateTime, FeedPlayerView::class.java.simpleName)

        binding.mobileNetTips.text = LocaleController.getString("use_mobile_net", R.string.use_mobile_net)
        binding.horizontalBtn.text = LocaleController.getString("VideoHorizontal", R.string.VideoHorizontal)
        // The tips background is multiplied with chats_actionBackground; if the drawable cannot be
        // loaded, the tips keep their layout background.
        ContextCompat.getDrawable(context, R.drawable.bg_feed_net)?.let {
            it.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        context, R.color.chats_actionBackground
                    ), PorterDuff.Mode.MULTIPLY
                )
            )
            binding.mobileNetTips.background = it

            LayoutInflaterHelper.applyTint(
                LayoutInflater.from(context), it, R.color.chats_actionBackground
            )
        }
    }

    /**
     * downX and isScrollConsumed persist across dispatchSeekTouch calls and describe the gesture
     * in progress.
     */
    private var downX = 0f
    private var isScrollConsumed = false
    fun dispatchSeekTouch(event: MotionEvent?) {
        // Forwards the touch to the seek bar; a horizontal move past the threshold restarts the gesture as a down event
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // The real down event is not forwarded, so the seek bar first sees the synthetic DOWN
            // produced once the finger has moved far enough.
            downX = event.x
            isScrollConsumed = false
            return
        }
        if (event?.action == MotionEvent.ACTION_MOVE && !isScrollConsumed) {
            val distance = abs(event.x - downX)
            // Example: down at x=100, a move to 105 (distance 5) is forwarded as a MOVE, and a
            // move to 112 (distance 12) is rewritten in place on the caller's event as DOWN;
            // isScrollConsumed then lets later moves through unchanged.
            if (distance > 10f) {
                event.action = MotionEvent.ACTION_DOWN
                isScrollConsumed = true
            }
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            downX = 0f
        }
        // A null event is passed as action 0, which is ACTION_DOWN, at x 0.
        binding.seekBar.handleTouch(event?.action ?: 0, event?.x ?: 0f, binding.seekBar.height)
        binding.seekBar.invalidate()
    }


    /**
     * Needs a baseFragment with a parentActivity, because the window service result is cast to a
     * non-null WindowManager.
     */
    private fun showHorizontalPlayer() {
        val window = baseFragment?.parentActivity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        //全屏播放
        FullscreenVideoView(context).apply {
            inflateCallback = {
                setupHorizontalPlayer(this@FeedPlayerView, this, window, params, it)
            }
        }
    }

    companion object {
        /**
         * Copies the callback, fragment, message and presenter state into the fullscreen view,
         * marks fullscreen as showing, adds it to the window with match_parent params and forces
         * landscape. Requires messageObject to be bound.
         */
        private fun setupHorizontalPlayer(
            feedPlayerView: FeedPlayerView, fullscreenVideoView: FullscreenVideoView, window: WindowManager, params: WindowManager.LayoutParams, it: View
        ) {
            feedPlayerView.horizontalRootRef = WeakReference(fullscreenVideoView)
            fullscreenVideoView.apply {
                setMenuMorePopState(feedPlayerView.callback?.isFullscreenAllowed() ?: false)
                exitListener = feedPlayerView
                callback = feedPlayerView.callback
                setBaseFragment(feedPlayerView.baseFragment)
                bindMessageObject(feedPlayerView.messageObject!!)
                setVideoPlayerView(feedPlayerView.binding.aspectLayout)
                setPresenterEnabled(feedPlayerView.feedVideoPresenter.isActive())
                feedPlayerView.isFullscreenShowing = true
            }
            window.addView(fullscreenVideoView, params)
            fullscreenVideoView.forceLandscape()

            // Defaults to true when there is no message or no callback, so the evravio button is
            // enabled unless the host says the message cannot play.
            val pikpakable = feedPlayerView.messageObject?.let { object1 ->
                feedPlayerView.callback?.canPlayMessage(object1) ?: true
            } ?: true
            updateEvravioButton(fullscreenVideoView.evravioBtn, pikpakable, true)
        }

        private fun onHorizontalBtnClick(feedPlayerView: FeedPlayerView, view: View) {
            feedPlayerView.showHorizontalPlayer()
            // Hidden while fullscreen; onExit makes it visible again.
            feedPlayerView.binding.horizontalBtn.visibility = View.GONE
        }

        private fun onPlayClick(binding: LayoutFeedPlayerviewBinding, feedPlayerView: FeedPlayerView, view: View) {
            // Ignore taps while the buffering animation is showing
            if (!binding.bufferLoading.isAnimating || binding.bufferLoading.visibility == View.GONE) {
                // Computed before startOrPause toggles the player; with no controller willPlay is
                // true. The host hears the intended state before the toggle happens.
                val willPlay = !(feedPlayerView.playerController?.isPlaying() ?: false)
                feedPlayerView.callback?.onTogglePlay(willPlay)
                feedPlayerView.feedVideoPresenter.applyPlaybackSpeed()
                feedPlayerView.playerController?.startOrPause()
            }
        }

        private fun onVideoOwnerClick(feedPlayerView: FeedPlayerView, view: View) {
            // Owner, avatar and description taps all go to the same openMessage call.
            feedPlayerView.feedVideoPresenter.openMessage(feedPlayerView.messageObject)
        }

        private fun onAvatarClick(feedPlayerView: FeedPlayerView, view: View) {
            feedPlayerView.feedVideoPresenter.openMessage(feedPlayerView.messageObject)
        }

        private fun onVideoDescClick(feedPlayerView: FeedPlayerView, view: View) {
            feedPlayerView.feedVideoPresenter.openMessage(feedPlayerView.messageObject)
        }
    }

    /**
     * Picks the thumbs closest to 720 and 70 and returns early if there is no document or the
     * smaller size is missing or empty, leaving the thumbnail as resetViews and earlier calls left
     * it.
     */
    private fun loadVideoThumb(messageObject: MessageObject) {
        val document = messageObject.document ?: return
        val photoSizeBig = FileLoader.getClosestPhotoSizeWithSize(
            document.thumbs, 720
        )
        val photoSizeStripped = FileLoader.getClosestPhotoSizeWithSize(
            document.thumbs, 70
        )
        if (photoSizeStripped is TLRPC.TL_photoSizeEmpty || photoSizeStripped == null) {
            return
        }

        //显示缩略图
        binding.videoThumb.imageReceiver.setNeedsQualityThumb(true)
        binding.videoThumb.imageReceiver.setShouldGenerateQualityThumb(true)
        // Example: a 1280x720 big thumb gives ratio 1.778; at a view width of 1080 the thumb is
        // sized 1080x608. Width is read as currently laid out, so before layout it is 0 and the
        // size is 0x0.
        val ratio = photoSizeBig.w.toFloat() / photoSizeBig.h.toFloat()
        binding.aspectLayout.setAspectRatio(ratio)
        binding.videoThumb.setSize(
            width, (width.toFloat() / ratio).roundToInt()
        )
        binding.videoThumb.setVisibility(View.VISIBLE)
        // When the message carries a stripped thumb it is used directly as the placeholder;
        // otherwise the smaller photo size is loaded as the placeholder under its own filter key.
        if (messageObject.strippedThumb != null) {
            binding.videoThumb.setImage(
                ImageLocation.getForDocument(photoSizeBig, document),
                "124_70",
                null,
                null,
                messageObject.strippedThumb,
                null,
                null,
                1,
                messageObject
            )
        } else {
            binding.videoThumb.setImage(
                ImageLocation.getForDocument(photoSizeBig, document),
                "124_70",
                ImageLocation.getForDocument(photoSizeStripped, document),
                "124_70_b",
                null,
                0,
                1,
                messageObject
            )
        }
    }

    private fun updateHorizontalBtnMargin(videoSize: VideoSize) {
        // Height over width; 0/0 gives NaN, which is mapped to 0 so the margin falls back to half
        // the long screen side.
        val vHwRadio = videoSize.height.toFloat() / videoSize.width.toFloat()
        val ratio = if (vHwRadio.isNaN()) {
            0f
        } else {
            vHwRadio
        }
        val min: Int = min(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y)
        val max: Int = max(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y)
        val minimumHeight = min.toFloat() * ratio

        // Example: display 1080x2340, video 1920x1080 gives ratio 0.5625, minimumHeight 607.5 and
        // margin (2340+607.5)/2 = 1473.75, rounded to 1474, then horizontalMarginTop is added. It
        // is applied as the top margin.
        val btnMarginBottom = ((max + minimumHeight) / 2).roundToInt()
        val horizontalBtnParams =
            binding.horizontalBtn.layoutParams as? ConstraintLayout.LayoutParams

        // Skipped when the button is not inside a ConstraintLayout.
        horizontalBtnParams?.let { params ->
            params.topMargin = btnMarginBottom + horizontalMarginTop
            binding.horizontalBtn.layoutParams = params
        }
    }

    // region 生命周期
    private fun refreshOnAttach() {
        // Runs on every attach, so listeners and seek bar setup are reapplied after a view is
        // detached and reattached.
        bindClickListeners()
        initSeekBar()
        feedVideoPresenter.refreshLikeState(messageObject)
    }
    private fun notifyTabLayoutRegister(tabLayout: BaseFragment?) {
        val call = tabLayoutRegisterCall ?: return
        call.invoke(tabLayout)
    }

    // endregion

    private fun resetViews() {
        // Called at the start of bindVideoMessage so a reused cell drops the previous video's
        // progress, button state and player children before the new player is created.
        binding.horizontalBtn.visibility = GONE
        binding.seekBar.setProgress(0f)
        binding.seekBar.setBufferedProgress(0f)
        binding.aspectLayout.removeAllViews()
    }

    override fun setDurationText(duration: String) {
        // Intentionally left empty.
    }

    // region 回调
    override fun onExit(container: ViewGroup?, resetPosition: Boolean) {
        (container?.parent as ViewGroup).removeView(container)
        // The container is first detached from whatever parent holds it, then put back into the
        // inline layout; a null container or a non-ViewGroup parent fails the cast above.
        binding.videoContainer.addView(container)
        binding.horizontalBtn.visibility = VISIBLE
        horizontalRootRef = null
        isFullscreenShowing = false
        // Only when the fullscreen view asks for it is playback rewound to the start.
        if (resetPosition) {
            playerController?.seekTo(0f)
        }
        // Like state is re-read for the message after returning inline.
        feedVideoPresenter.refreshLikeState(messageObject)
    }

    /**
     * Host hooks: fullscreen setup reads isFullscreenAllowed and canPlayMessage, bindVideoMessage
     * reads isAutoPlay, isMuted and getPlayConfigProvider, a tap reports onTogglePlay, and
     * onPlayEnd is forwarded when not fullscreen.
     */
    interface Callback {
        fun isFullscreenAllowed(): Boolean
        fun canPlayMessage(messageObject: MessageObject): Boolean

        fun isMuted(): Boolean
        fun isAutoPlay(): Boolean
        fun getPlayConfigProvider(): IPlayConfigProvider

        // region 播放状态相关
        fun onPlayStart()

        fun onPlayStateChange(isPlaying: Boolean)

        fun onTogglePlay(play: Boolean)

        fun onPlayEnd()
    }

    // endregion

    override fun onPlayEnd() {
        // The end of playback is not reported to the host while the fullscreen player is showing.
        if (!isFullscreenShowing) {
            callback?.onPlayEnd()
        }
    }

    /**
     * The thumbnail visibility follows the flag as given; hideVideoThumb passes false to hide it.
     */
    override fun setPlaying(playing: Boolean) {
        if (playing) {
            binding.videoThumb.visibility = VISIBLE
        } else {
            binding.videoThumb.visibility = GONE
        }
    }

    override fun changeHorizonPlayBtnVisible(visible: Boolean, videoSize: VideoSize) {
        // The margin is recomputed even when the button is being hidden.
        updateHorizontalBtnMargin(videoSize)
        if (visible) {
            binding.horizontalBtn.visibility = View.VISIBLE
        } else {
            binding.horizontalBtn.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshOnAttach()
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        val selfView = this
        binding.apply {
            // Handlers live in the companion and receive this view explicitly instead of capturing
            // it.
            horizontalBtn.setOnClickListener {
                onHorizontalBtnClick(selfView, it)
            }
            // A tap anywhere on the cell not taken by a child toggles playback.
            selfView.setOnClickListener {
                onPlayClick(this, selfView, it)
            }
            selfView.videoOwner.setOnClickListener {
                onVideoOwnerClick(selfView, it)
            }
            selfView.ivAvatar.setOnClickListener {
                onAvatarClick(selfView, it)
            }
            selfView.videoDesc.setOnClickListener {
                onVideoDescClick(selfView, it)
            }
            //防止控制栏点击穿透
            emptyTouchView.apply {
                seekbarView = seekBar
                videoInfoViewGroup = info
            }
        }
    }

    override fun hideVideoThumb() {
        setPlaying(false)
        binding.aspectLayout.setVisibility(View.VISIBLE)
    }

    override fun setBaseFragment(fragment: BaseFragment?) {
        super.setBaseFragment(fragment)
        // The parent fragment, not the fragment itself, is passed to tabLayoutRegisterCall.
        notifyTabLayoutRegister(fragment?.parentFragment)
    }

    /**
     * These getters map the base class's view slots onto binding views; downloadBtn and
     * downloadView share binding.download, and likeBtn and likeView share binding.like.
     */
    override val bufferLoadingView: LottieAnimationView
        get() = binding.bufferLoading

    override val curTime: TextView
        get() = binding.curTime

    override val downloadBtn: View
        get() = binding.download

    override val downloadView: LottieAnimationView
        get() = binding.download

    override val dragTimeGroup: View
        get() = binding.dragTimeGroup

    override val forwardBtn: View
        get() = binding.forward

    fun getHorizontalRoot(): FrameLayout? {
        // Null if fullscreen was never opened, has been exited, or the view was collected.
        return horizontalRootRef?.get()
    }

    override val ivAvatar: AvatarView
        get() = binding.ivAvatar

    override val likeBtn: View
        get() = binding.like

    override val likeView: LottieAnimationView
        get() = binding.like

    override val mobileNetTips: View
        get() = binding.mobileNetTips

    override val evravioBtn: ImageView
        get() = binding.evravio

    override val playBtn: View
        get() = binding.btPlay

    override val seekBar: SeekbarView
        get() = binding.seekBar

    override fun getToastContainer(): FrameLayout {
        return binding.emptyTouchView
    }

    override val totalTime: TextView
        get() = binding.totalTime

    override val videoContainer: ViewGroup
        get() = binding.aspectLayout

    override val videoDesc: TextView
        get() = binding.videoDesc

    override val videoDetail: View
        get() = binding.videoDetail

    override val videoOwner: TextView
        get() = binding.videoOwner

    override fun getViewScope(): CoroutineScope {
        return binding.root.getViewScope()
    }

    fun pausePlayback() {
        playerController?.pause()
    }

    fun bindPlayerListener() {
        playerController?.bindListener()
    }

    fun bindVideoMessage(messageObject: MessageObject) {
        // The message is stored first because bindMessage, thumbnail loading and the presenter
        // read it from the view.
        this.messageObject = messageObject
        resetViews()
        bindMessage(messageObject)
        updateChannel(messageObject.mediaId, false)
        loadVideoThumb(messageObject)
        // The controller is created before updatePlayState and start so those calls reach the new
        // player.
        createPlayerController()
        updatePlayState(callback?.isAutoPlay() ?: false)

        // start is issued before prepareVideo; prepareVideo runs only when the provider returns a
        // non-null config, and playback speed is applied only when a callback exists.
        if (callback?.isAutoPlay() == true) {
            playerController?.start()
        }

        callback?.let { playCallback ->
            playCallback.getPlayConfigProvider().getPlayConfig(
                binding.aspectLayout,
                messageObject,
                playCallback.isAutoPlay(),
                playCallback.isMuted()
            )?.let { playerController?.prepareVideo(it) }
            feedVideoPresenter.applyPlaybackSpeed()
        }
    }

    fun releasePlayer() {
        // Drag state is cleared before the controller is recycled so no pending seek outlives the
        // player.
        resetDragState()
        playerController?.recycler()
    }

    fun startPlayback() {
        playerController?.start()
    }
}
