/*
 * A feed cell that shows one video message: it binds the caption, the owner's name, the avatar and
 * the action buttons, and turns player events into UI state. Subclasses supply the actual views
 * through abstract properties. Click listeners send actions to a lazily created FeedVideoActions
 * presenter, and a FeedPlayerController reports playback back through the IPlayViewController
 * overrides. Seek bar callbacks swap the detail area for a time readout while dragging and seek
 * when the thumb is released. initSeekBar registers the presenter, and detaching unregisters it
 * and cancels every Lottie animation.
 */
package com.lanmerex.explore.feed

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.analytics2.StatsReporter
import app.disk.selectedMessagesController
import app.links.LinkUtils
import app.links.PpAccountManager
import app.search.resources.ViewUtils
import app.webauth.AccountState
import app.widget.DownloadIconProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lanmerex.player.IPlayViewController
import com.lanmerex.video.player.FeedPlayerController
import com.lanmerex.view.AvatarView
import com.lanmerex.view.SeekbarView
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.BotWebViewVibrationEffect
import org.telegram.messenger.ContactsController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.SeekBarDragHelper
import org.telegram.ui.Components.VideoPlayerSeekBar

abstract class BaseFeedVideoView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr),
    FeedHost, IPlayViewController, VideoPlayerSeekBar.SeekBarDelegate {

    /**
     * Set only through setBaseFragment and handed out by getBaseFragment.
     */
    private var baseFragment: BaseFragment? = null

    /**
     * Null until createPlayerController runs. Every use goes through a safe call, so speed, seek,
     * auto-play and position saving do nothing before that.
     */
    protected var playerController: FeedPlayerController? = null

    var messageObject: MessageObject? = null

    /**
     * Lazy, so the presenter is built on first access rather than while this base class is being
     * constructed.
     */
    protected val feedVideoPresenter by lazy { FeedVideoActions(this) }

    private val animationSet = DownloadIconProvider()

    /**
     * Told when playback starts and whenever the play state changes.
     */
    var callback: FeedPlayerView.Callback? = null

    private fun bindAvatar(messageObject: MessageObject) {
        val dialogId = messageObject.dialogId
        // A positive dialogId is treated as a user id. Anything else is looked up as a chat with
        // the sign flipped, so -100 becomes getChat(100).
        if (dialogId > 0) {
            val user = MessagesController.getInstance(AccountState.currentAccount()).getUser(dialogId)
            ivAvatar.setUser(user)
        } else {
            val chat = MessagesController.getInstance(AccountState.currentAccount()).getChat(-dialogId)
            ivAvatar.setChat(chat)
        }
    }

    protected fun bindMessage(messageObject: MessageObject) {
        bindCaption(messageObject)
        // Both lookups are made from the same dialogId. If both succeed, the chat wins because it
        // is checked first.
        val chat = selectedMessagesController.getChat(-messageObject.dialogId)
        val user = selectedMessagesController.getUser(messageObject.dialogId)
        if (chat != null) {
            videoOwner.visibility = View.VISIBLE
            videoOwner.text = chat.title
        } else if (user != null) {
            videoOwner.visibility = View.VISIBLE
            val name = ContactsController.formatName(user.first_name, user.last_name)
            videoOwner.text = name
        } else {
            videoOwner.text = ""
            videoOwner.visibility = View.GONE
        }
        bindAvatar(messageObject)
        updateEvravioVisibility(messageObject)
        feedVideoPresenter.refreshLikeState(messageObject)
        // Saving the play position stays off until onPlayStart turns it back on, so a freshly
        // bound item does not store a position before it has played.
        feedVideoPresenter.setSavePlayPosEnabled(false)
    }

    private fun updateEvravioVisibility(messageObject: MessageObject?) {
        // All three must hold: a message is present, its account has a user id, and the message
        // contains a magnet link or hash.
        val visible = messageObject != null
                && PpAccountManager.hasUserId(messageObject.currentAccount)
                && LinkUtils.containsMagnetOrHash(messageObject)
        evravioBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun bindCaption(messageObject: MessageObject) {
        val caption = messageObject.caption
        // A null or empty caption hides the description, so it takes no space in the layout.
        if (caption.isNullOrEmpty()) {
            videoDesc.text = ""
            videoDesc.visibility = View.GONE
        } else {
            videoDesc.visibility = View.VISIBLE
            videoDesc.text = messageObject.caption
        }
    }

    private fun playAnimation(view: LottieAnimationView, animRes: Int) {
        view.setAnimation(animRes)
        // The background is cleared so the static selector drawable does not show under the
        // animation.
        view.setBackgroundResource(0)
        view.playAnimation()
    }

    private fun startLikeAnimation(selected: Boolean) {
        likeView.setBackgroundResource(0)
        likeView.setAnimation(R.raw.video_like)
        // When the animation ends, the frame is cleared and the static icon is restored in the
        // requested state without animating again.
        likeView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                likeView.setImageDrawable(null)
                setLikeSelected(selected, false)
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        likeView.playAnimation()
    }

    protected open fun bindClickListeners() {
        likeBtn.setOnClickListener {
            // The presenter receives messageObject as it is, which may be null if nothing has been
            // bound yet.
            feedVideoPresenter.toggleLike(messageObject)
            BotWebViewVibrationEffect.IMPACT_HEAVY.vibrate()
        }
        downloadBtn.setOnClickListener {
            feedVideoPresenter.toggleDownload(messageObject)
            BotWebViewVibrationEffect.IMPACT_HEAVY.vibrate()
        }
        forwardBtn.setOnClickListener {
            feedVideoPresenter.forwardMessage(messageObject)
            BotWebViewVibrationEffect.IMPACT_HEAVY.vibrate()
        }
        evravioBtn.setOnClickListener {
            feedVideoPresenter.notifyFragmentMessage(messageObject)
            BotWebViewVibrationEffect.IMPACT_HEAVY.vibrate()
        }
    }

    /**
     * The mobile-network tip is shown only while visible is asked for and while the presenter is
     * active. Any other combination hides it.
     */
    override fun setMobileDataTipVisible(visible: Boolean) {
        // The tip appears only when it is asked for and the presenter is active. Every other
        // combination hides it.
        if (visible && feedVideoPresenter.isActive()) {
            mobileNetTips.visibility = View.VISIBLE
        } else {
            mobileNetTips.visibility = View.GONE
        }
        requestLayout()
    }

    /**
     * Undoes the time readout shown by onSeekBarContinuousDrag and brings back the detail area.
     */
    protected fun resetDragState() {
        dragTimeGroup.visibility = View.GONE
        videoDetail?.visibility = View.VISIBLE
        feedVideoPresenter.refreshNetworkState()
    }

    override fun setPlaybackSpeed(speed: Float) {
        playerController?.setSpeed(speed)
    }

    protected fun initSeekBar() {
        // Paired with unregister in onDetachedFromWindow.
        feedVideoPresenter.register()
        seekBar.seekBarListener = this
    }

    protected fun createPlayerController() {
        playerController = FeedPlayerController().apply {
            // The controller reports playback events back to this view through the
            // IPlayViewController overrides.
            iPlayViewController = this@BaseFeedVideoView
        }
    }

    fun setPresenterEnabled(enabled: Boolean) {
        feedVideoPresenter.setActive(enabled)
    }

    override fun changeScreenOn(screenOn: Boolean) {
        // The keep-screen-on flag can only be changed when the context is an Activity. Otherwise
        // the call does nothing.
        if (context is Activity) {
            val activity = context as Activity
            if (screenOn) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun getBaseFragment(): BaseFragment? {
        return baseFragment
    }

    override fun onBuffering(buffering: Boolean) {
        if (buffering) {
            // The spinner is shown only while the play button is hidden, so the two never appear
            // together.
            if (playBtn.visibility != View.VISIBLE) {
                bufferLoadingView.visibility = View.VISIBLE
                bufferLoadingView.playAnimation()
            }
        } else {
            bufferLoadingView.cancelAnimation()
            bufferLoadingView.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancelling, so the like listener cannot change the icon
        // after the view has left the window.
        downloadView.removeAllAnimatorListeners()
        downloadView.cancelAnimation()

        bufferLoadingView.removeAllAnimatorListeners()
        bufferLoadingView.cancelAnimation()

        likeView.removeAllAnimatorListeners()
        likeView.cancelAnimation()

        feedVideoPresenter.unregister()
    }

    override fun onPlayStart() {
        // Records the message in stats, notifies the callback, then allows the play position to be
        // saved.
        StatsReporter.recordMessage(messageObject)
        callback?.onPlayStart()
        feedVideoPresenter.setSavePlayPosEnabled(true)
    }

    override fun onSeekBarContinuousDrag(progress: Float) {
        mobileNetTips.visibility = View.GONE
        dragTimeGroup.visibility = View.VISIBLE
        videoDetail?.visibility = View.GONE
        messageObject?.also {
            // The progress fraction is scaled by the duration. For example, a duration of 120 with
            // progress 0.25 gives 30 for the current time and 120 for the total.
            curTime.text = AndroidUtilities.formatDuration((it.duration * progress).roundToInt(), true)
            totalTime.text = AndroidUtilities.formatDuration(it.duration.roundToInt(), true)
        }
    }

    override fun onSeekBarDrag(progress: Float) {
        resetDragState()
        // Releasing the thumb restores the normal UI, then seeks by the fraction from 0 to 1.
        playerController?.seekTo(progress)
    }

    override fun onSeekBarDragEnd() {
        SeekBarDragHelper.onDragEnd(this)
    }

    override fun onSeekBarDragStart() {
        SeekBarDragHelper.onDragStart(this)
    }

    override fun onSeekBarEventCancel() {
        resetDragState()
    }

    open fun setBaseFragment(baseFragment: BaseFragment?) {
        this.baseFragment = baseFragment
    }

    abstract val videoDesc: TextView
    abstract val videoOwner: TextView
    abstract val curTime: TextView
    abstract val totalTime: TextView

    abstract val seekBar: SeekbarView
    abstract val likeBtn: View
    abstract val downloadBtn: View
    abstract val forwardBtn: View
    abstract val evravioBtn: ImageView
    abstract val ivAvatar: AvatarView
    abstract override fun getViewScope(): CoroutineScope
    abstract val videoContainer: ViewGroup?
    abstract val mobileNetTips: View
    abstract val bufferLoadingView: LottieAnimationView
    abstract val likeView: LottieAnimationView
    abstract val playBtn: View
    abstract val downloadView: LottieAnimationView
    abstract override fun getToastContainer(): FrameLayout
    abstract val dragTimeGroup: View
    abstract val videoDetail: View?
    abstract fun setPlaying(playing: Boolean)
    override fun setCacheProgress(progress: Float) {
        seekBar.setBufferedProgress(progress)
    }

    override fun setLikeSelected(selected: Boolean, animate: Boolean) {
        // Only selecting with animate set plays the like animation. Deselecting, or selecting
        // without animation, just swaps in the static icon.
        if (selected && animate) {
            startLikeAnimation(selected)
        } else {
            likeView.setImageResource(R.drawable.icon_video_like)
            likeView.setSelected(selected)
        }
    }

    override fun setPlayBtState(playing: Boolean) {
        updatePlayState(playing)
        callback?.onPlayStateChange(playing)
    }

    protected fun updatePlayState(playing: Boolean) {
        if (playing) {
            setPlaying(false)
            // INVISIBLE hides the button but keeps its space in the layout.
            playBtn.visibility = View.INVISIBLE
        } else {
            playBtn.visibility = View.VISIBLE
            // When paused, the buffering spinner is also hidden so it does not sit over the
            // visible play button.
            onBuffering(false)
        }
    }

    override fun setPlayProgress(progress: Float) {
        seekBar.setProgress(progress)
    }

    override fun showPlayErrorToast(error: String) {
        // The error text is appended after the localized play-error prefix.
        Toast.makeText(context, ViewUtils.getStringRes(context, R.string.play_error) + " " + error, Toast.LENGTH_SHORT).show()
    }

    override fun updateChannel(channelId: Long?, selected: Boolean) {
        // Only react to updates for the media shown in this view
        if (channelId != messageObject?.getMediaId()) {
            return
        }
        val downloaded = feedVideoPresenter.isDownloaded(messageObject)
        val downloading = feedVideoPresenter.isDownloading(messageObject)
        // While the media is downloading, downloadView loops the downloading animation
        // resource, and the selected state is not changed.
        if (downloading) {
            downloadView.setRepeatCount(LottieDrawable.INFINITE)
            playAnimation(downloadView, animationSet.getDownloadingAnimationRes())
        } else {
            // The one-shot downloaded animation plays only for downloaded media that is
            // selected. Otherwise the static selector background is restored.
            if (downloaded && selected) {
                downloadView.cancelAnimation()
                // The repeat count is reset to 0 so the downloaded animation plays once, after the
                // looping downloading animation set it to infinite.
                downloadView.setRepeatCount(0)
                playAnimation(downloadView, animationSet.getDownloadedAnimationRes())
            } else {
                downloadView.cancelAnimation()
                downloadView.setImageDrawable(null)
                downloadView.setBackgroundResource(R.drawable.selector_video_download)
            }
            // The selected state mirrors the download state whenever the media is not downloading.
            downloadView.setSelected(downloaded)
        }
    }

    fun checkAutoPlay() {
        // Does nothing until createPlayerController has run.
        playerController?.checkAutoPlay()
    }

    fun attachPlayerController() {
        // The presenter stores the current message's position using the controller. Without a
        // controller, nothing is saved.
        playerController?.also {
            feedVideoPresenter.savePlayPosition(messageObject, it)
        }
    }
}
