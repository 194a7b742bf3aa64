/*
 * Connects the current account's shared feed video player to one playback view. Player events
 * (state changes, buffering, progress, errors, first frame) arrive through the IPlayListener
 * callbacks and are passed on to iPlayViewController. Playback commands from IPlayerController go
 * to FeedVideoManager.getCurrentAccountInstance(). bindListener registers this object for events
 * and recycler unregisters it, so the two calls should be paired.
 */
package com.lanmerex.video.player

import com.lanmerex.player.IPlayListener
import com.lanmerex.player.IPlayViewController
import com.lanmerex.player.IPlayerController
import com.lanmerex.player.PlayerConfig
import com.lanmerex.player.VideoSize
import com.lanmerex.video.VoiceMuteManager
import org.telegram.messenger.AndroidUtilities

class FeedPlayerController : IPlayerController, IPlayListener {

    /**
     * May be null; every callback then does nothing, because each view call goes through a safe
     * call.
     */
    var iPlayViewController: IPlayViewController? = null
    /**
     * Filled only by onProgressUpdate, so getDuration and getCurrentPosition return 0 until the
     * first progress event arrives.
     */
    private var videoDuration = 0
    private var curPlayPosition = 0

    override fun onPlayError(error: String) {
        iPlayViewController?.showPlayErrorToast(error)
    }

    /**
     * onPlayStart runs only on a change to playing, while the screen-on flag and the play button
     * follow both directions.
     */
    override fun onPlayStateChange(playWhenReady: Boolean) {
        if (playWhenReady) {
            iPlayViewController?.onPlayStart()
        }
        iPlayViewController?.changeScreenOn(playWhenReady)
        iPlayViewController?.setPlayBtState(playWhenReady)
    }

    override fun onBufferingUpdate(cacheProgress: Float) {
        iPlayViewController?.setCacheProgress(cacheProgress)
    }

    override fun onFirstFrameRender() {
        iPlayViewController?.hideVideoThumb()
        checkShowHorizontalBtn()
    }

    /**
     * The horizontal button becomes visible only for a landscape video on a non-tablet device,
     * e.g. 1920x1080 on a phone; a 1080x1920 video hides it. The size is passed to the view in
     * every case.
     */
    private fun checkShowHorizontalBtn() {
        val videoSize: VideoSize = FeedVideoManager.getCurrentAccountInstance().getVideoSize()
        iPlayViewController?.changeHorizonPlayBtnVisible(
            videoSize.width > videoSize.height && !AndroidUtilities.isTablet(),
            videoSize
        )
    }

    override fun onPlayEnd() {
        iPlayViewController?.onPlayEnd()
    }

    override fun onPlayerBuffering(playing: Boolean) {
        iPlayViewController?.onBuffering(playing)
    }

    override fun onProgressUpdate(progress: Float) {
        // The player's values are in milliseconds and are divided by 1000 before formatting, so
        // 65000 ms becomes 65 seconds.
        val sDuration = AndroidUtilities.formatDuration(
            FeedVideoManager.getCurrentAccountInstance().getDuration() / 1000,
            true
        )
        val sCurPosition = AndroidUtilities.formatDuration(
            FeedVideoManager.getCurrentAccountInstance().getCurrentPosition() / 1000,
            true
        )
        curPlayPosition = FeedVideoManager.getCurrentAccountInstance().getCurrentPosition()
        videoDuration = FeedVideoManager.getCurrentAccountInstance().getDuration()
        // The label shows elapsed time first, then total time.
        val sDurationStr = "$sCurPosition / $sDuration"
        iPlayViewController?.setDurationText(sDurationStr)
        iPlayViewController?.setPlayProgress(progress)
    }

    fun bindListener() {
        FeedVideoManager.getCurrentAccountInstance().addPlayListener(this)
    }


    override fun prepareVideo(playerConfig: PlayerConfig) {
        FeedVideoManager.getCurrentAccountInstance().prepareVideo(playerConfig, this)
    }

    override fun getDuration(): Int {
        return videoDuration
    }

    override fun getCurrentPosition(): Int {
        return curPlayPosition
    }

    /**
     * Whether to pause or start is decided by the player's live playing state, not by any cached
     * value.
     */
    override fun startOrPause() {
        if (FeedVideoManager.getCurrentAccountInstance().isPlaying()) {
            FeedVideoManager.getCurrentAccountInstance().pause()
        } else {
            FeedVideoManager.getCurrentAccountInstance().start()
        }
    }

    override fun setVolume(volume: Float) {
        FeedVideoManager.getCurrentAccountInstance().setVolume(volume)
    }

    override fun isPlaying(): Boolean {
        return FeedVideoManager.getCurrentAccountInstance().isPlaying()
    }

    override fun start() {
        FeedVideoManager.getCurrentAccountInstance().start()
    }

    override fun pause() {
        FeedVideoManager.getCurrentAccountInstance().pause()
    }

    override fun recycler() {
        FeedVideoManager.getCurrentAccountInstance().removePlayListener(this)
    }

    override fun seekTo(progress: Float) {
        FeedVideoManager.getCurrentAccountInstance().seekTo(progress)
    }

    /**
     * Autoplay is turned on or off to match VoiceMuteManager's isForeground flag.
     */
    fun checkAutoPlay() {
        val isScroll = VoiceMuteManager.instance.isForeground
        FeedVideoManager.getCurrentAccountInstance().setAutoPlay(isScroll)
    }

    override fun cacheVideo(video: Any) {
        FeedVideoManager.getCurrentAccountInstance().cacheVideo(video)
    }

    override fun setSpeed(speed: Float) {
        FeedVideoManager.getCurrentAccountInstance().changeAllSpeed(speed)
    }
}
