/*
 * Bridges one media player, taken from a lazily created player manager, to any number of
 * IPlayListener observers. prepareVideo stores the config, then on the main dispatcher has the
 * manager build a player. It registers this object as every kind of listener on that player,
 * applies the config and calls prepare. Player callbacks then fan out to each observer, with
 * progress converted from times into a fraction. The observer queue is a ConcurrentLinkedQueue, so
 * adding or removing observers while a callback iterates does not throw.
 */
package com.lanmerex.player

import android.content.Context
import android.view.ViewGroup
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseVideoManager(private val context: Context) :
        VideoViewBridge,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnProgressUpdateListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnPlayStateChangeListener,
        IMediaPlayer.OnPlayerBuffingListener,
        IMediaPlayer.OnErrorListener {
    private val playListener = ConcurrentLinkedQueue<IPlayListener>()
    private val mainScope = CoroutineScope(Dispatchers.Main)
    protected var playerConfig: PlayerConfig? = null
    private var mCacheManager: ICacheManager? = null
    private var mPlayerManager: IPlayerManager? = null

    fun addPlayListener(iPlayListener: IPlayListener) {
        playListener.add(iPlayListener)
    }

    /**
     * Only clears observers. The media player is released separately through releaseMediaPlayer.
     */
    open fun destroy() {
        playListener.clear()
    }

    private fun getMediaPlayer(): IMediaPlayer? = getPlayManager()?.getMediaPlayer()

    /**
     * Created once through CacheFactory and kept. If the factory returns null, the next call tries
     * again.
     */
    open fun getCacheManager(): ICacheManager? {
        if (mCacheManager == null) {
            mCacheManager = CacheFactory.getCacheManager()
        }
        return mCacheManager
    }

    /**
     * Fetched lazily from PlayerFactory. A null result is retried on the next call.
     */
    open fun getPlayManager(): IPlayerManager? {
        if (mPlayerManager == null) {
            mPlayerManager = PlayerFactory.getPlayManager()
        }
        return mPlayerManager
    }

    override fun getVideoContainer(): ViewGroup? {
        return getPlayManager()?.getVideoContainer()
    }

    /**
     * Falls back to 0 by 0 when there is no manager or player, or when the player reports no size.
     */
    override fun getVideoSize(): VideoSize {
        return getMediaPlayer()?.getVideoSize() ?: VideoSize(0, 0)
    }

    override fun onBufferingUpdate(iMediaPlayer: IMediaPlayer?, progress: Float) {
        playListener.forEach {
            it.onBufferingUpdate(progress)
        }
    }

    override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        playListener.forEach {
            it.onPlayEnd()
        }
    }

    override fun onError(iMediaPlayer: IMediaPlayer?, msg: String) {
        playListener.forEach {
            it.onPlayError(msg)
        }
    }

    override fun onPlayStateChanged(iMediaPlayer: IMediaPlayer?, state: Boolean) {
        playListener.forEach {
            it.onPlayStateChange(state)
        }
    }

    override fun onPlayerBuffing(iMediaPlayer: IMediaPlayer?, buffing: Boolean) {
        playListener.forEach {
            it.onPlayerBuffering(buffing)
        }
    }

    private fun prepareVideoPlayer(playerConfig: PlayerConfig) {
        // initVideoPlayer must run first because getMediaPlayer reads the player that the manager
        // creates. The !! throws if CacheFactory could not build a cache manager.
        getPlayManager()?.initVideoPlayer(context, playerConfig, getCacheManager()!!)
        getMediaPlayer()?.let {
            // Listeners are attached before prepare, so callbacks raised during preparation are
            // delivered to this object.
            it.setOnCompletionListener(this)
            it.setOnPreparedListener(this)
            it.setOnVideoSizeChangedListener(this)
            it.setOnProgressUpdateListener(this)
            it.setBufferingUpdateListener(this)
            it.setOnPlayStartListener(this)
            it.setBuffingListener(this)
            it.setOnErrorListener(this)
            it.setLooping(playerConfig.isLoop)
            it.setPlayWhenReady(playerConfig.isAutoPlay)
            it.prepare()
            it.setSpeed(playerConfig.playbackSpeed)
            it.seekTo(playerConfig.seekToPos)
            // Mute is applied through the manager rather than on the player itself.
            getPlayManager()?.setNeedMute(playerConfig.isMute)
        }
        // Runs even when no player was created, so every observer's progress is reset to 0.
        playListener.forEach {
            it.onProgressUpdate(0f)
        }
    }

    /**
     * Launched on the main dispatcher, so the action runs later and not within the caller's own
     * call.
     */
    private fun runInMain(action: () -> Unit) {
        mainScope.launch {
            action.invoke()
        }
    }

    /**
     * The prepared event is reported to observers as the first frame render.
     */
    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        playListener.forEach {
            it.onFirstFrameRender()
        }
    }

    override fun onProgressUpdate(iMediaPlayer: IMediaPlayer?, currentTime: Long, totalTime: Long) {
        // A totalTime that is not yet known (zero or less) reads as 0 progress. For example,
        // 1500 / 6000 gives 0.25.
        val progress = if (totalTime > 0) currentTime.toFloat() / totalTime.toFloat() else 0f
        playListener.forEach {
            it.onProgressUpdate(progress)
        }
    }

    override fun prepareVideo(playerConfig: PlayerConfig) {
        // Stored right away, before the deferred prepare runs, so setLooper and subclasses can see
        // it at once.
        this@BaseVideoManager.playerConfig = playerConfig
        runInMain {
            prepareVideoPlayer(playerConfig)
        }
    }

    /**
     * Only the player is released; the cached player and cache managers are kept.
     */
    override fun releaseMediaPlayer() {
        getMediaPlayer()?.release()
    }

    fun removePlayListener(iPlayListener: IPlayListener) {
        playListener.remove(iPlayListener)
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        getPlayManager()?.setAutoPlay(autoPlay)
    }

    /**
     * Writes the flag into the stored config, which subclasses can read, and onto the current
     * player. Either step is skipped when its target is null.
     */
    fun setLooper(isLooper: Boolean) {
        playerConfig?.isLoop = isLooper
        getPlayManager()?.getMediaPlayer()?.setLooping(isLooper)
    }
}
