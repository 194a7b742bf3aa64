/*
 * Supplies the media player and its display surface to MediaPlayerDelegate. It owns one lazily
 * created TgMediaPlayer and a single SurfaceView or TextureView that it places into a container.
 * initVideoPlayer resets the player, applies the config and stores the Uri, and then initDisplay
 * chooses the view type by API level and attaches it. addPlayerToContainer later moves the same
 * view into a new container.
 */
package com.lanmerex.video.player

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.SurfaceView
import android.view.TextureView
import android.view.ViewGroup

import com.lanmerex.player.ICacheManager
import com.lanmerex.player.IMediaPlayer
import com.lanmerex.player.PlayerConfig

import app.search.resources.ViewUtils

import app.video.MediaPlayerDelegate

import org.telegram.ui.Components.LayoutHelper

class TgPlayerManager : MediaPlayerDelegate() {

    private val tgMediaPlayer by lazy {
        TgMediaPlayer()
    }

    private var videoContainer: ViewGroup? = null
    private var context: Context? = null
    private var isAutoPlay = false
    private var iCacheManager: ICacheManager? = null

    private var videoTextureView: TextureView? = null
    private var videoSurfaceView: SurfaceView? = null
    private var usedSurfaceView = false


    /**
     * Creates the display view only once and reuses it on later calls, binding it to the player
     * each time.
     */
    private fun initDisplay(context: Context) {

        // SurfaceView is used from Android 11 (API 30) on, and TextureView below that.
        if (ALLOW_USE_SURFACE) {
            if (videoSurfaceView == null) {
                videoSurfaceView = SurfaceView(context)
            }
            tgMediaPlayer.setVideoSurfaceView(videoSurfaceView!!)
            usedSurfaceView = true
        } else {
            if (videoTextureView == null) {
                videoTextureView = TextureView(context)
            }
            tgMediaPlayer.setVideoTextureView(videoTextureView!!)
        }
        addDisplayViewToContainer()
    }

    /**
     * Each view is detached from its old parent before addView, because Android throws if a child
     * that already has a parent is added again.
     */
    private fun addDisplayViewToContainer() {
        videoTextureView?.let {
            // A top-left pivot anchors any scale or rotation of the view at its corner instead of
            // its centre.
            it.pivotX = 0f
            it.pivotY = 0f
            it.isOpaque = false
            ViewUtils.removeFromParent(it)
            // Sizes of -1 equal MATCH_PARENT, so the view fills the container.
            videoContainer?.addView(it, LayoutHelper.createFrame(-1, -1, Gravity.CENTER))
        }
        videoSurfaceView?.let {
            ViewUtils.removeFromParent(it)
            videoContainer?.addView(it, LayoutHelper.createFrame(-1, -1, Gravity.CENTER))
        }
    }

    override fun addPlayerToContainer(container: ViewGroup?) {
        // A null container is ignored, and the previous container and view placement stay in
        // place.
        if (container==null){
            return
        }
        videoContainer = container
        addDisplayViewToContainer()
    }

    companion object {
        private val ALLOW_USE_SURFACE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    override fun getMediaPlayer(): IMediaPlayer {
        return tgMediaPlayer
    }

    override fun getVideoContainer(): ViewGroup? {
        return videoContainer
    }

    override fun initVideoPlayer(context: Context, config: PlayerConfig, cacheManager: ICacheManager) {
        this.iCacheManager = cacheManager
        this.context = context
        isAutoPlay = config.isAutoPlay
        // The same player instance is reused, so it is released first to drop any earlier playback
        // before the new config is applied.
        tgMediaPlayer.release()
        tgMediaPlayer.setLooping(config.isLoop)
        tgMediaPlayer.setPlayWhenReady(isAutoPlay)
        videoContainer = config.playerContainer
        val uri = Uri.parse(config.playUrl)
        tgMediaPlayer.setDataSource(uri!!)
        initDisplay(context)
    }

    override fun release() {
        tgMediaPlayer.release()
    }

}
