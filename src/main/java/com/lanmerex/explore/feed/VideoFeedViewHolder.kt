/*
 * Binds a feed video message to its player view and ties playback to the owning host, reached by
 * casting mDomainContext to PlayerControlsHost. The init block forwards every player callback to
 * that host. When the holder is activated, it syncs the video document off the main thread, reuses
 * or rebinds the player, pre-renders the next item and queues the rest of the playlist for
 * caching. Deactivation stops the player and cancels caching for this and earlier positions.
 */
package com.lanmerex.explore.feed

import android.view.View
import android.view.ViewGroup
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.player.IPlayConfigProvider
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.video.player.TgPlayConfigProvider
import app.video.PlayerControlsHost
import app.video.VisibleItemTracker.TrackedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import prefs.PreferenceStore
import app.feed.dao.FeedVideoRepository
import app.navigation.ViewScopeHelper.getViewScope
import app.ui.feed.updateEvravioButton

internal class VideoFeedViewHolder(itemView: View) : BaseViewHolder(itemView), TrackedItem {
    /**
     * Built on first use in preloadVideo, so a holder that never activates creates no repository.
     */
    private val playbackHelper = lazy { FeedVideoRepository() }

    init {
        // Each override casts mDomainContext when the player calls back, so a host that is not a
        // PlayerControlsHost fails with ClassCastException only at that moment.
        videoPlayer.callback = object : FeedPlayerView.Callback {
            override fun onPlayStateChange(isPlaying: Boolean) {
                (mDomainContext as PlayerControlsHost).onPlayStateChange(isPlaying)
            }

            override fun onPlayStart() {
                (mDomainContext as PlayerControlsHost).onSpeedSelected(adapterPosition)
            }

            override fun onPlayEnd() {
                (mDomainContext as PlayerControlsHost).onVolumeSelected(adapterPosition)
            }

            override fun isFullscreenAllowed(): Boolean {
                return (mDomainContext as PlayerControlsHost).isAutoPlayEnabled
            }

            override fun isMuted(): Boolean {
                return (mDomainContext as PlayerControlsHost).isMuted
            }

            override fun canPlayMessage(messageObject: MessageObject): Boolean {
                return (mDomainContext as PlayerControlsHost).canPlay(messageObject)
            }

            override fun getPlayConfigProvider(): IPlayConfigProvider {
                return (mDomainContext as PlayerControlsHost).getPlayConfigProvider()
            }

            override fun isAutoPlay(): Boolean {
                return (mDomainContext as PlayerControlsHost).isPlaybackActive
            }

            override fun onTogglePlay(play: Boolean) {
                (mDomainContext as PlayerControlsHost).setAutoPlay(play)
            }
        }
    }

    override fun onBindData(data: Any?) {
        // A null or non-MessageObject item throws here, before the base binding runs.
        onBindMessage(data as MessageObject)
    }

    fun onBindMessage(data: MessageObject) {
        super.onBindData(data)
    }

    /**
     * 设置播放控制器数据并尝试缓存视频数据
     */
    override fun activate() {
        // All activation work, including preloading, rebinding and caching, is skipped while the
        // host reports a next message.
        if (!(mDomainContext as PlayerControlsHost).hasNextMessage()) {
            preloadVideo(data as MessageObject?)

            val player = videoPlayer

            (data as MessageObject?)?.let {
                val dataUri = "${TgPlayConfigProvider.analyzeUri(it)}".appendDcParam()

                val playSource = "${FeedVideoManager.getCurrentAccountInstance().getCurPlaySource()}".appendDcParam()

                // Reuse the existing player only when it already holds a message, this holder is
                // the current index, and its URI (up to any dc parameter) matches the current play
                // source; any mismatch rebinds from scratch.
                if (!(player.messageObject == null || (mDomainContext as PlayerControlsHost).currentIndex != adapterPosition || dataUri != playSource)) {

                    // The shared player is moved into this holder's container only when it
                    // currently sits in a different one.
                    val newVideoContainer: ViewGroup = player.videoContainer
                    val old = FeedVideoManager.getCurrentAccountInstance().getVideoContainer()
                    if (newVideoContainer != old) {
                        FeedVideoManager.getCurrentAccountInstance().addPlayerToContainer(newVideoContainer)
                    }

                    player.bindPlayerListener()
                    player.checkAutoPlay()

                } else {
                    bindPlayer(it)
                }
            }

            var index = adapterPosition

            val controlData = (mDomainContext as PlayerControlsHost).getPlaylist()

            // 预加载视频
            if (controlData.isNotEmpty()) {
                val predownloadResModelList: ArrayList<MessageObject> = ArrayList()
                // The pre-render window runs from adapterPosition+1 up to but not including
                // adapterPosition+2, with both bounds capped at the last index. At position 3 in a
                // 10-item list, item 4 is pre-rendered and items 4 to 9 are cached. At position 9
                // both bounds become 9, so nothing is pre-rendered and only item 9 is cached.
                var endIndex: Int = index + 2
                index += 1
                if (endIndex > controlData.size - 1) {
                    endIndex = controlData.size - 1
                }
                if (index > controlData.size - 1) {
                    index = controlData.size - 1
                }
                var i: Int = index
                while (i < endIndex) {
                    predownloadResModelList.add(controlData[i])
                    i++
                }

                // Starts at the same capped index, so the list is never empty while the playlist
                // has items.
                val cacheVideoList: List<MessageObject> = controlData.subList(index, controlData.size)

                FeedVideoManager.getCurrentAccountInstance().preRenderVideo(predownloadResModelList)
                FeedVideoManager.getCurrentAccountInstance().cacheVideos(cacheVideoList)
            }

            // Defaults to false, so playback stops near the end of the list only when this flag is
            // stored as true. With 10 items, positions 6 and later meet adapterPosition + 3 >= 9.
            val isStartUpShow = PreferenceStore.getPreferences().getBoolean("is_start_up_show", false)
            // 接近列表末尾时触发
            if (adapterPosition + 3 >= controlData.size - 1 && isStartUpShow) {
                (mDomainContext as PlayerControlsHost).stopPlayback()
            }
        }
    }

    /**
     * 释放播放控制器
     */
    override fun deactivate() {
        val player = videoPlayer
        // The player is paused before it is released.
        player.attachPlayerController()
        player.pausePlayback()
        player.releasePlayer()

        // 停止预加载视频缓存
        var index = adapterPosition

        val data = (mDomainContext as PlayerControlsHost).getPlaylist()

        // Walks down from this holder's position to 0 and stops caching each item's file. A
        // negative position is outside indices and skips the loop.
        while (index in data.indices) {
            val model = data[index] as MessageObject
            val any = FeedVideoManager.getCurrentAccountInstance()
            any.stopCache(model.getFileName2())
            index -= 1
        }
    }

    /**
     * Looked up with findViewById on every access rather than stored; the !! throws if the layout
     * has no R.id.videoPlayer view.
     */
    private val videoPlayer: FeedPlayerView
        get() = itemView.findViewById<FeedPlayerView>(R.id.videoPlayer)!!

    private fun bindPlayer(messageObject: MessageObject) {
        val player = videoPlayer
        player.setBaseFragment((mDomainContext as PlayerControlsHost).baseFragment)
        player.setPresenterEnabled((mDomainContext as PlayerControlsHost).isPlayerVisible)
        player.horizontalMarginTop = (mDomainContext as PlayerControlsHost).playMode
        player.bindVideoMessage(messageObject) // 加载播放器控制器数据
        // Hands this exact message to the host's playMessage; returning true consumes the long
        // press.
        player.setOnLongClickListener {
            (mDomainContext as PlayerControlsHost).playMessage(messageObject)
            true
        }
        updateEvravioButton(player.evravioBtn, (mDomainContext as PlayerControlsHost).canPlay(messageObject), false)
    }

    /**
     * Both URIs drop any dc parameter so the comparison in activate is like for like.
     */
    private fun String.appendDcParam(): String {
        // Returns the whole string when no "&dc" occurs; for example, "v?id=1&dc=2" becomes
        // "v?id=1".
        return this.substringBefore("&dc")
    }

    /**
     * 预加载视频资源
     */
    private fun preloadVideo(messageObject: MessageObject?) {
        if (messageObject != null) {
            // Runs the sync on the IO dispatcher in the view's scope so activate does not wait for
            // it.
            itemView.getViewScope().launch(Dispatchers.IO) {
                playbackHelper.value.syncVideoDocument(messageObject)
            }
        }
    }

    companion object
}
