/*
 * Adapts the wrapped VideoPlayer to the AbstractMediaPlayer contract by forwarding control calls
 * to it and turning its delegate callbacks into notify events. The delegate registered at
 * construction sends each state change to updatePlayerState. That method tracks isPlaying and
 * isFinishedPlay so that it reports play, pause or a single completion, and it starts a progress
 * loop on the UI thread that reschedules itself. setDataSource(Uri) has to come before prepare,
 * because prepare does nothing without a stored uri. release stops the progress loop before
 * releasing the underlying player.
 */
package com.lanmerex.video.player

import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.SurfaceView
import android.view.TextureView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Log
import com.lanmerex.player.AbstractMediaPlayer
import com.lanmerex.player.VideoSize

import java.io.FileDescriptor

import app.analytics2.VideoTelemetryReporter

import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.Components.VideoPlayer

class TgMediaPlayer : AbstractMediaPlayer() {
    /**
     * Created on first access, which happens in the init block through initVideoPlayer.
     */
    private val videoPlayer by lazy {
        VideoPlayer()
    }
    private var isPlaying = false
    private var uri: Uri? = null
    /**
     * Width and height from the last size callback, used by getVideoSize when the player reports
     * no size.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    init {
        initVideoPlayer()
    }


    private fun initVideoPlayer() {
        videoPlayer.setTelemetrySource(VideoTelemetryReporter.STATE_STARTED)
        videoPlayer.setDelegate(object : VideoPlayer.VideoPlayerDelegate {
            override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
                updatePlayerState(playWhenReady, playbackState)
            }

            override fun onError(player: VideoPlayer?, e: Exception?) {
                // A null exception or a null message is reported as an empty string.
                notifyOnError(e?.message ?: "")
            }

            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
                videoWidth=width
                videoHeight=height
                notifyOnVideoSizeChanged(width,height,unappliedRotationDegrees,pixelWidthHeightRatio)
            }

            override fun onRenderedFirstFrame() {
                // Prepared is signalled by the first rendered frame, so listeners see it only once
                // a picture is on screen.
                notifyOnPrepared()
            }

            override fun onSurfaceDestroyed(player: SurfaceTexture?): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture?) {
            }
        })
    }

    override fun setVolume(value: Float) {
        videoPlayer.setVolume(value)
    }

    override fun setVideoSurfaceView(view: SurfaceView) {
        videoPlayer.setSurfaceView(view)
    }

    override fun setVideoTextureView(view: TextureView) {
        videoPlayer.setTextureView(view)
    }

    // Reports progress roughly every frame while playback is running
    private val updateProgressRunnable: Runnable = object : Runnable {
        override fun run() {
            notifyOnProgressUpdate(videoPlayer.currentPosition, videoPlayer.duration)
            if (isPlaying) {
                // The loop ends by itself once updatePlayerState or release clears isPlaying, and
                // release also cancels any run still pending.
                AndroidUtilities.runOnUIThread(this, 17)
            }
        }
    }

    private fun updatePlayerState(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // The buffering indicator is delayed 500 ms and the state is checked again, so
            // buffering that ends within half a second never shows it.
            Player.STATE_BUFFERING -> AndroidUtilities.runOnUIThread({
                if (videoPlayer.playbackState == Player.STATE_BUFFERING) {
                    notifyPlayerBuffing(true)
                }
            }, 500)

            Player.STATE_READY -> notifyPlayerBuffing(false)
        }

        // Stop branch: only acts if playback was previously marked as running, or if the player
        // reports ENDED, so repeated non-playing callbacks stay silent.
        if (!videoPlayer.isPlaying || playbackState == ExoPlayer.STATE_ENDED) {
            if (isPlaying || playbackState == ExoPlayer.STATE_ENDED) {
                isPlaying = false
                // Completion fires once per run of playback: isFinishedPlay blocks repeats until
                // playback starts again. At 9950 of 10000 ms the ratio is 0.995, which gives
                // completion, while at 5000 ms the player only reports a pause.
                if (isPlayEnd() && !isFinishedPlay) {
                    isFinishedPlay=true
                    notifyOnCompletion()
                } else {
                    notifyPlayState(false)
                }
            }
        } else {
            if (!isPlaying) {
                isFinishedPlay=false
                isPlaying = true
                notifyPlayState(true)
                // Starts the progress loop right away rather than waiting for the first delay.
                AndroidUtilities.runOnUIThread(updateProgressRunnable)
            }
        }
    }
    private var isFinishedPlay = false
    private fun isPlayEnd():Boolean{
        // Fraction of the duration already played, and isPlayEnd treats 0.99 or more as the end.
        val current = videoPlayer.currentPosition.toFloat()/videoPlayer.duration
        return current>=0.99
    }

    override fun setLooping(looping: Boolean) {
        videoPlayer.isLooping = looping
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        videoPlayer.playWhenReady = playWhenReady
    }

    override fun setSpeed(speed: Float) {
        videoPlayer.setPlaybackSpeed(speed)
    }

    override fun isPlaying(): Boolean {
        return videoPlayer.isPlaying
    }

    override fun isLooping(): Boolean {
        return videoPlayer.isLooping
    }

    override fun getVideoSize(): VideoSize {
        // The player may report no size yet, and then the cached callback values are used field by
        // field.
        val current = videoPlayer.videoSize
        return VideoSize(current?.width?:videoWidth,current?.height?:videoHeight)
    }

    override fun setDataSource(path: String) {

    }

    override fun setDataSource(uri: Uri) {
        this.uri = uri
    }

    override fun setDataSource(fd: FileDescriptor) {

    }

    override fun prepare() {
        // Does nothing until a Uri has been set through setDataSource.
        this.uri?.let {
            videoPlayer.preparePlayer(it, "other")
            Log.d("myl", "videoPlayer preparePlayer : ${videoPlayer.hashCode()}")
        }
    }

    override fun start() {
        videoPlayer.play()
    }

    override fun pause() {
        videoPlayer.pause()
    }

    override fun stop() {

    }

    override fun release() {
        super.release()
        isPlaying = false
        // Removes a progress run that is already queued, so none fires after release.
        AndroidUtilities.cancelRunOnUIThread(updateProgressRunnable)
        videoPlayer.releasePlayer(true)
    }

    override fun seekTo(position: Long) {
        videoPlayer.seekTo(position)
    }

    override fun getCurrentPosition(): Int {
        // The player's position is narrowed to Int to match this override's return type.
        return videoPlayer.currentPosition.toInt()
    }

    override fun getDuration(): Int {
        return videoPlayer.duration.toInt()
    }

    override fun getDataSource(): Uri? {
        return uri
    }
}
