/*
 * Connects BaseVideoManager to this package's player and cache managers and to file download
 * progress. Construction registers TgPlayerManager and TgCacheManager with the factories. init()
 * subscribes to fileLoadProgressChanged for the selected account, and destroy releases the player
 * and unsubscribes. Progress events whose file name matches the current MessageObject become
 * buffering fractions, and size changes set the aspect ratio of an AspectRatioFrameLayout
 * container.
 */
package com.lanmerex.video.player

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.lanmerex.player.BaseVideoManager
import com.lanmerex.player.CacheFactory
import com.lanmerex.player.IMediaPlayer
import com.lanmerex.player.PlayerConfig
import com.lanmerex.player.PlayerFactory


import org.telegram.messenger.AccountInstance
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig

class TgVideoManager : BaseVideoManager(ApplicationLoader.applicationContext), NotificationCenter.NotificationCenterDelegate {
    init {
        // Registers the manager classes by type, so the factories receive Class objects rather
        // than instances.
        PlayerFactory.setPlayManager(TgPlayerManager::class.java)
        CacheFactory.setCacheManager(TgCacheManager::class.java)
    }


    private fun registerNotification() {
        // Uses the account that is selected when the call runs.
        AccountInstance.getInstance(UserConfig.selectedAccount)?.notificationCenter?.let {
            it.addObserver(this, NotificationCenter.fileLoadProgressChanged)
        }
    }

    private fun unRegisterNotification() {
        AccountInstance.getInstance(UserConfig.selectedAccount)?.notificationCenter?.let {
            it.removeObserver(this, NotificationCenter.fileLoadProgressChanged)
        }
    }

    override fun cacheVideo(videoObject: Any) {
        getCacheManager()?.cacheVideo(videoObject)
    }

    fun cancelLoad() {
        // Only a MessageObject attached to the config has a download to cancel, and any other
        // object is ignored.
        playerConfig?.extendObject?.let {
            if (it is MessageObject) {
                FileLoader.getInstance(UserConfig.selectedAccount).cancelLoadFile(it.document)
            }
        }
    }

    fun init() {
        // Must be called to receive progress events, and destroy removes the same observer.
        registerNotification()
    }

    override fun prepareVideo(playerConfig: PlayerConfig) {
        super.prepareVideo(playerConfig)
    }

    /**
     * The base cleanup runs first, then the player is released, and then the observer is removed.
     */
    override fun destroy() {
        super.destroy()
        getPlayManager()?.release()
        unRegisterNotification()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.fileLoadProgressChanged) {
            // Arguments come as file name, loaded bytes and total bytes.
            val fileName = args[0] as String
            if (playerConfig?.extendObject is MessageObject && fileName == (playerConfig?.extendObject as MessageObject).getFileName2()) {
                val loadedSize = args[1] as Long
                val totalSize = args[2] as Long
                // For example, 2,500,000 of 10,000,000 bytes gives a buffering progress of 0.25.
                onBufferingUpdate(progress = loadedSize / totalSize.toFloat())
            }
        }else if (id==NotificationCenter.fileLoaded){
            val fileName = args[0] as String
            if (playerConfig?.extendObject is MessageObject && fileName == (playerConfig?.extendObject as MessageObject).getFileName2()) {
                // A finished download counts as fully buffered.
                onBufferingUpdate(progress = 1f)
            }
        }
    }

    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, rotate: Int, ratio: Float) {
        val container = playerConfig?.playerContainer
        if (container is AspectRatioFrameLayout) {
            var videoWidth = width
            var videoHeight = height
            // A rotation of 90 or 270 swaps the axes, so 1920x1080 rotated by 90 becomes
            // 1080x1920.
            if (rotate == 90 || rotate == 270) {
                videoWidth = height
                videoHeight = width
            }
            // The pixel ratio scales the width. 1080x1920 with a ratio of 1 gives 0.5625, and a
            // height of 0 falls back to 1.
            val aspectRatio = if (videoHeight == 0) 1f else videoWidth * ratio / videoHeight
            container.setAspectRatio(aspectRatio)
        }
    }

    override fun stopCacheVideo(videoObject: Any) {
        // Forwards to the cache manager, and does nothing if there is none.
        getCacheManager()?.stopCache(videoObject)
    }
}
