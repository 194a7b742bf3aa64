/*
 * Shows one feed video message fullscreen in landscape, with its own controls, lock button, more
 * menu and speed tips. The layout is inflated in init, and bindBinding assigns binding in the
 * inflate callback, so every member that reads binding depends on that callback having run. The
 * base class reads the child views through the overridden properties at the end. forceLandscape
 * saves the activity orientation, and release restores it, recycles the player controller, removes
 * this view from the window manager and hands the borrowed player view back through exitListener.
 * Attaching sets up click handlers, the seek bar and the speed-change observer, and detaching
 * removes the observer.
 */
package com.lanmerex.explore.feed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.layoutinflate.OkLayoutInflater
import com.lanmerex.player.VideoSize
import com.lanmerex.video.VideoSpeedSettingView
import com.lanmerex.video.VoiceMuteManager
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.view.AvatarView
import com.lanmerex.view.SeekbarView

import java.lang.ref.WeakReference

import app.disk.mediaId
import app.network5.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import app.skin2.LayoutInflaterHelper
import app.navigation.ViewScopeHelper.getViewScope
import widget.MessageItem

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutFeedOrienationBinding

/**
 * Listens to the lock button's Lottie animation so the static lock icon is set when it ends, and
 * to NotificationCenter for speed changes.
 */
class FullscreenVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFeedVideoView(context, attrs, defStyleAttr), Animator.AnimatorListener,
    NotificationCenter.NotificationCenterDelegate {
    companion object {
        /**
         * Set by forceLandscape. release clears it only while it still points at this view, so
         * releasing an older instance leaves a newer instance's entry alone.
         */
        private var currentInstance: WeakReference<FullscreenVideoView>? = null
    }

    /**
     * Assigned only in bindBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutFeedOrienationBinding
    /**
     * The player view taken from its previous parent by setVideoPlayerView and passed to
     * exitListener on release so the caller can put it back.
     */
    private var videoPlayerView: ViewGroup? = null
    var exitListener: ExitListener? = null
    /**
     * While true, a tap on this view reveals the controls instead of toggling playback.
     */
    private var controlsHidden = false
    /**
     * Toggled only by the lock button. While true, a tap on this view can only close the more
     * menu.
     */
    private var screenLocked = false
    /**
     * Stays null until forceLandscape runs; release restores the orientation only when it is
     * non-null.
     */
    private var savedOrientation: Int? = null
    /**
     * Invoked once from bindBinding with the inflated root, so a value assigned after that call
     * has run is never invoked.
     */
    var inflateCallback: (View) -> Unit = { }

    private val okLayoutInflater: OkLayoutInflater by lazy {
        OkLayoutInflater(context)
    }

    /**
     * Built and added to this view on first access, centred and hidden; hideSpeedTips also
     * triggers this creation.
     */
    private val speedTipsView: MessageItem by lazy {
        val view = MessageItem(context)
        view.setPadding(
            AutoSizeEtx.dp(12f),
            AutoSizeEtx.dp(12f),
            AutoSizeEtx.dp(12f),
            AutoSizeEtx.dp(12f),
        )
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.marginStart = AutoSizeEtx.dp(20f)
        params.marginEnd = AutoSizeEtx.dp(20f)
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        view.setBackgroundResource(R.drawable.bg_video_net_tips_strong)
        view.gravity = Gravity.CENTER
        view.isVisible = false
        view.setTextColor(Color.WHITE)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(13f))
        view.isVisible = false
        addView(view)
        return@lazy view
    }

    /**
     * Kept as a single instance so removeCallbacks can cancel the hide that showSpeedTips posted.
     */
    private val speedTipsHider = Runnable {
        hideSpeedTips()
    }

    /**
     * bindBinding finishes the setup once the layout is inflated into this view.
     */
    init {
        okLayoutInflater.inflate(R.layout.layout_feed_orienation, this) {
            bindBinding(it)
        }
    }

    /**
     * Runs when a lock animation ends and puts in the static icon that matches screenLocked.
     */
    private fun updateLockIcon() {
        val drawable = if (screenLocked) R.drawable.ic_screen_lock else R.drawable.ic_screen_unlock
        binding.lockScreen.setImageDrawable(null)
        binding.lockScreen.setImageResource(drawable)
    }

    /**
     * Hides the controls after 3 seconds, unless playback has stopped or the more menu is open.
     */
    private fun scheduleHideControls() {
        // Schedules only while playing. The delayed block reads the state again after 3000 ms and
        // leaves the controls up if playback has paused or the more menu is open by then.
        if (playerController?.isPlaying == true) {
            AndroidUtilities.runOnUIThread({
                val controller = playerController
                if (controller != null && !controller.isPlaying) {
                    return@runOnUIThread
                }
                if (isMoreMenuVisible()) {
                    return@runOnUIThread
                }
                setControlsHidden(true)
            }, 3000)
        }
    }

    /**
     * Hiding also hides the description, play button and mobile-data tip. Showing rebinds the
     * caption and shows the mobile-data tip only when NetworkMonitor reports mobile data.
     */
    private fun setControlsHidden(hidden: Boolean) {
        controlsHidden = hidden
        if (hidden) {
            binding.bottomViewGroup.isVisible = false
            binding.topViewGroup.isVisible = false
            binding.videoDesc.isVisible = false
            binding.btPlay.isVisible = false
            setMobileDataTipVisible(false)
            return
        }

        binding.bottomViewGroup.isVisible = true
        binding.topViewGroup.isVisible = true
        messageObject?.let { bindCaption(it) }
        setMobileDataTipVisible(NetworkMonitor.isMobileData())
        setPlaying(playerController?.isPlaying ?: false)
    }

    /**
     * Slides the menu down from 50 px above its place while fading it in, both over 250 ms
     * together.
     */
    private fun showMoreMenu() {
        binding.menuMorePop.isVisible = true
        val animator = ObjectAnimator.ofFloat(binding.menuMorePop, "translationY", -50f, 0f)
        animator.duration = 250
        animator.interpolator = LinearInterpolator()
        val alphaAnimator = ObjectAnimator.ofFloat(binding.menuMorePop, "alpha", 0f, 1f)
        alphaAnimator.duration = 250
        val set = AnimatorSet()
        set.playTogether(animator, alphaAnimator)
        set.start()
    }

    /**
     * Recycles the controller first, then restores the orientation and clears the instance record.
     * The view is removed from the window manager only if it is attached and the activity is
     * reachable. fromPlayEnd is true only when called from onPlayEnd; the back, exit and
     * menu-dismiss paths pass false.
     */
    private fun release(fromPlayEnd: Boolean) {
        playerController?.recycler()
        val wm = baseFragment?.parentActivity?.getSystemService(Context.WINDOW_SERVICE)
                as WindowManager?
        savedOrientation?.let { baseFragment?.parentActivity?.requestedOrientation = it }
        if (currentInstance?.get() == this) {
            currentInstance = null
        }
        if (isAttachedToWindow && wm != null) {
            wm.removeView(this)
        }
        exitListener?.onExit(videoPlayerView, fromPlayEnd)
        callback = null
    }

    private fun hideMoreMenu() {
        binding.menuMorePop.isVisible = false
    }

    /**
     * Also cancels any pending delayed hide so an older timer cannot fire later.
     */
    private fun hideSpeedTips() {
        speedTipsView.isVisible = false
        removeCallbacks(speedTipsHider)
    }

    /**
     * Runs on every attach, so handlers and the observer are set again each time;
     * onDetachedFromWindow removes the observer. The starting play state comes from
     * FeedVideoManager's account instance, not from playerController.
     */
    private fun startObserving() {
        bindClickListeners()
        initSeekBar()
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.videoSpeedChange)
        if (FeedVideoManager.getCurrentAccountInstance().isPlaying()) {
            setPlaying(true)
        } else {
            setPlaying(false)
        }
        scheduleHideControls()
    }

    private fun isMoreMenuVisible(): Boolean {
        return binding.menuMorePop.isVisible
    }

    private fun showMoreMenuPopup() {
        binding.menuMorePop.setData(baseFragment, messageObject)
        showMoreMenu()
    }

    /**
     * Passes the flag to the menu's collect entry.
     */
    fun setMenuMorePopState(isVisible: Boolean) {
        binding.menuMorePop.setCollectVisible(isVisible)
    }

    /**
     * Both lock animations clear the background, load their Lottie file and register this as
     * listener, so onAnimationEnd swaps in the static icon.
     */
    private fun playCloseLockAnimation() {
        val lottieDrawable = binding.lockScreen
        lottieDrawable.setBackgroundResource(0)
        lottieDrawable.setAnimation(R.raw.close_lock_screen)
        lottieDrawable.addAnimatorListener(this)
        lottieDrawable.playAnimation()
    }

    private fun playOpenLockAnimation() {
        val lottieDrawable = binding.lockScreen
        lottieDrawable.setBackgroundResource(0)
        lottieDrawable.setAnimation(R.raw.lock_screen)
        lottieDrawable.addAnimatorListener(this)
        lottieDrawable.playAnimation()
    }

    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * Sets the static icon for the new lock state once the Lottie animation finishes.
     */
    override fun onAnimationEnd(animation: Animator) {
        updateLockIcon()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun setPlaying(playing: Boolean) {

    }

    /**
     * The mobile-data tip background is tinted by multiplying it with the action colour.
     * Dismissing the menu calls release(false), which leaves fullscreen, while a menu action only
     * closes the menu. The root is added at full size before inflateCallback runs.
     */
    private fun bindBinding(view: View) {
        binding = LayoutFeedOrienationBinding.bind(view)
        binding.mobileNetTips.text = LocaleController.getString("use_mobile_net", R.string.use_mobile_net)

        ContextCompat.getDrawable(context, R.drawable.bg_feed_net)?.let {
            it.colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(context, R.color.chats_actionBackground), PorterDuff.Mode.MULTIPLY)
            binding.mobileNetTips.background = it
            LayoutInflaterHelper.applyTint(LayoutInflater.from(context), it, R.color.chats_actionBackground)
        }

        binding.menuMorePop.callback = object : HorizontalVideoMenu.Callback {
            override fun onDismiss() {
                release(false)
            }

            override fun getContainerView(): FrameLayout {
                return this@FullscreenVideoView
            }

            override fun onAction() {
                hideMoreMenu()
            }
        }
        addView(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        inflateCallback.invoke(view)
    }

    /**
     * With no caption, the avatar is re-anchored to centre vertically on the back button with no
     * top margin; with a caption the layout is left unchanged.
     */
    override fun bindCaption(messageObject: MessageObject) {
        super.bindCaption(messageObject)
        if (!messageObject.caption.isNullOrEmpty()) {
            return
        }
        (binding.ivAvatar.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.bottomToBottom = R.id.bt_back
            it.topToTop = R.id.bt_back
            it.topMargin = 0
            binding.ivAvatar.layoutParams = it
        }
    }

    /**
     * A tap on this view is handled in this order: close the open menu, ignore it while locked,
     * reveal hidden controls and restart the auto-hide, ignore it while the buffering animation
     * shows, and otherwise toggle playback.
     */
    override fun bindClickListeners() {
        super.bindClickListeners()
        binding.btBack.setOnClickListener {
            release(false)
        }
        binding.exitFullScreen.setOnClickListener {
            release(false)
        }
        setOnClickListener {
            if (isMoreMenuVisible()) {
                hideMoreMenu()
                return@setOnClickListener
            }
            if (screenLocked) {
                return@setOnClickListener
            }
            if (controlsHidden) {
                controlsHidden = false
                setControlsHidden(hidden = false)
                scheduleHideControls()
                return@setOnClickListener
            }

            // Buffering counts only while the Lottie animation is running and the view is not
            // GONE.
            if (binding.bufferLoading.isAnimating && binding.bufferLoading.visibility != View.GONE) {
                return@setOnClickListener
            }

            // playing is the state after the toggle. If the video is playing now, false goes to
            // onTogglePlay and VoiceMuteManager, and startOrPause then pauses.
            val playing = !(playerController?.isPlaying ?: false)
            callback?.onTogglePlay(playing)
            VoiceMuteManager.instance.isForeground = playing
            playerController?.startOrPause()
        }
        forwardBtn.setOnClickListener {
            feedVideoPresenter.forwardMessage(messageObject, true)
        }
        videoOwner.setOnClickListener {
            feedVideoPresenter.openMessage(messageObject, true)
        }
        ivAvatar.setOnClickListener {
            feedVideoPresenter.openMessage(messageObject, true)
        }
        videoDesc.setOnClickListener {
            feedVideoPresenter.openMessage(messageObject, true)
        }
        // Locking plays the lock animation and hides the controls; unlocking plays the unlock
        // animation and shows them.
        binding.lockScreen.setOnClickListener {
            screenLocked = !screenLocked
            when (screenLocked) {
                true -> {
                    playOpenLockAnimation()
                    setControlsHidden(true)
                }

                false -> {
                    playCloseLockAnimation()
                    setControlsHidden(hidden = false)
                }
            }
        }
        // The same button opens and closes the menu; opening refreshes its data first.
        binding.menuMore.setOnClickListener {
            if (isMoreMenuVisible()) {
                hideMoreMenu()
                return@setOnClickListener
            }
            showMoreMenuPopup()
        }
    }

    /**
     * The current orientation must be saved before landscape is forced so that release can restore
     * it.
     */
    fun forceLandscape() {
        savedOrientation = baseFragment?.parentActivity?.requestedOrientation
        baseFragment?.parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        currentInstance = WeakReference(this)
    }

    /**
     * The message is stored and bound before the controller is created, and bindListener runs on
     * the controller only after createPlayerController.
     */
    fun bindMessageObject(messageObject: MessageObject) {
        this.messageObject = messageObject
        bindMessage(messageObject)
        updateChannel(messageObject.mediaId, false)
        createPlayerController()
        playerController?.bindListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startObserving()
    }

    /**
     * Cancelling the lock animation here means its end callback does not update the icon after
     * detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.videoSpeedChange)
        binding.lockScreen.cancelAnimation()
    }

    /**
     * A speed change closes the more menu and shows the new speed.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.videoSpeedChange -> {
                hideMoreMenu()
                showSpeedTips()
            }
        }
    }

    /**
     * Maps the saved index to a label; for example, index 2 gives "1.5", and any index outside 0
     * to 4 gives "?". The hide timer is reset on each call, so quick repeated changes keep the tip
     * up until 1500 ms after the last one.
     */
    private fun showSpeedTips() {
        val speed = when (VideoSpeedSettingView.getSavedSpeedIndex()) {
            0 -> "0.75"
            1 -> "1"
            2 -> "1.5"
            3 -> "2"
            4 -> "3"
            else -> "?"
        }
        speedTipsView.text = LocaleController.formatString("VideoSpeedTips", R.string.VideoSpeedTips, speed)
        speedTipsView.isVisible = true
        removeCallbacks(speedTipsHider)
        postDelayed(speedTipsHider, 1500)
    }

    override fun changeHorizonPlayBtnVisible(isVisible: Boolean, size: VideoSize) {

    }

    /**
     * Leaves fullscreen when playback ends, with fromPlayEnd set to true.
     */
    override fun onPlayEnd() {
        release(true)
    }

    override fun setDurationText(text: String) {
        binding.duration.text = text
    }

    /**
     * Reveals the container that holds the player view moved in by setVideoPlayerView.
     */
    override fun hideVideoThumb() {
        binding.videoContainer.isVisible = true
    }

    /**
     * Each switch to playing restarts the 3000 ms auto-hide.
     */
    override fun setPlayBtState(isPlaying: Boolean) {
        super.setPlayBtState(isPlaying)
        if (isPlaying) scheduleHideControls()
    }

    /**
     * A View can have only one parent, so the player view is detached first. Its parent must be a
     * non-null ViewGroup, or the cast fails.
     */
    fun setVideoPlayerView(playerView: ViewGroup) {
        this.videoPlayerView = playerView
        (playerView.parent as ViewGroup).removeView(playerView)
        binding.videoContainer.addView(playerView)
    }

    /**
     * Receives the borrowed player view, or null if none was set, plus whether exit came from the
     * end of playback.
     */
    fun interface ExitListener {
        fun onExit(
            feedVideoPlayerView: ViewGroup?,
            fromPlayEnd: Boolean
        )
    }

    /**
     * These properties give the base class the views bound from this layout.
     */
    override val mobileNetTips: View
        get() = binding.mobileNetTips

    override val totalTime: TextView
        get() = binding.totalTime

    override val curTime: TextView
        get() = binding.curTime

    override val seekBar: SeekbarView
        get() = binding.seekBar

    override val forwardBtn: View
        get() = binding.forward

    override val ivAvatar: AvatarView
        get() = binding.ivAvatar

    override val videoOwner: TextView
        get() = binding.videoOwner

    override val videoDesc: TextView
        get() = binding.videoDesc

    override val dragTimeGroup: View
        get() = binding.dragTimeGroup

    override val bufferLoadingView: LottieAnimationView
        get() = binding.bufferLoading

    /**
     * downloadBtn and downloadView return the same bound view, and likeBtn and likeView below do
     * the same.
     */
    override val downloadBtn: View
        get() = binding.download

    override val downloadView: LottieAnimationView
        get() = binding.download

    override fun getViewScope(): CoroutineScope {
        return binding.root.getViewScope()
    }

    override val evravioBtn: ImageView
        get() = binding.evravio

    override val likeBtn: View
        get() = binding.like

    override val likeView: LottieAnimationView
        get() = binding.like

    override fun getToastContainer(): FrameLayout {
        return binding.toastContainer
    }

    /**
     * Null here, because the player view is placed in binding.videoContainer instead.
     */
    override val videoContainer: ViewGroup?
        get() = null

    override val playBtn: View
        get() = binding.btPlay

    override val videoDetail: View?
        get() = null
}
