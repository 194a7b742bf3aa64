/*
 * Declares the player operations and the callback interfaces that AbstractMediaPlayer stores and
 * BaseVideoManager implements. BaseVideoManager attaches its listeners, sets looping and
 * play-when-ready, and calls prepare. Only after that does it apply the speed and seek position
 * from its config. Progress, buffering and state events then flow back through these listener
 * interfaces.
 */
package com.lanmerex.player

import android.net.Uri
import android.view.SurfaceView
import android.view.TextureView
import java.io.FileDescriptor

interface IMediaPlayer {

    interface OnBufferingUpdateListener {
        /**
         * Because the defaulted player comes first, callers can only omit it by naming progress.
         */
        fun onBufferingUpdate(player: IMediaPlayer? = null, progress: Float)
    }

    interface OnCompletionListener {
        fun onCompletion(player: IMediaPlayer?)
    }

    interface OnErrorListener {
        fun onError(player: IMediaPlayer?, msg: String)
    }

    interface OnPlayStateChangeListener {
        fun onPlayStateChanged(player: IMediaPlayer?, state: Boolean)
    }

    interface OnPlayerBuffingListener {
        fun onPlayerBuffing(player: IMediaPlayer?, state: Boolean)
    }

    interface OnPreparedListener {
        fun onPrepared(player: IMediaPlayer?)
    }

    interface OnProgressUpdateListener {
        /**
         * Times are raw values. BaseVideoManager divides currentTime by totalTime and treats a
         * totalTime of zero or less as no progress.
         */
        fun onProgressUpdate(player: IMediaPlayer?, currentTime: Long, totalTime: Long)
    }

    /**
     * Unlike the other callbacks, this one and OnVideoSizeChangedListener take a non-null player.
     */
    interface OnSeekCompleteListener {
        fun onSeekComplete(player: IMediaPlayer)
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(player: IMediaPlayer, width: Int, height: Int, rotation: Int, pixelRatio: Float)
    }

    fun pause()

    fun prepare()

    fun release()

    fun start()

    fun stop()

    /**
     * Takes a Long position, while getCurrentPosition and getDuration return Int.
     */
    fun seekTo(region: Long)

    fun setBufferingUpdateListener(listener: OnBufferingUpdateListener?)

    fun setBuffingListener(listener: OnPlayerBuffingListener?)

    fun setDataSource(uri: Uri)

    fun setDataSource(fileDescriptor: FileDescriptor)

    fun setDataSource(string: String)

    fun setLooping(looping:Boolean)

    fun setOnCompletionListener(listener: OnCompletionListener?)

    fun setOnErrorListener(listener: OnErrorListener?)

    /**
     * Registers the OnPlayStateChangeListener, which reports both true and false states and not
     * only starts.
     */
    fun setOnPlayStartListener(listener: OnPlayStateChangeListener?)

    fun setOnPreparedListener(listener: OnPreparedListener?)

    fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?)

    fun setOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener?)

    fun setPlayWhenReady(playWhenReady: Boolean)

    fun setSpeed(speed:Float)

    fun setVideoSurfaceView(view: SurfaceView)

    fun setVideoTextureView(view: TextureView)

    fun setVolume(volume: Float)


    fun getDataSource(): Uri?

    fun getVideoSize(): VideoSize?

    fun isLooping(): Boolean

    fun isPlaying(): Boolean

    fun getCurrentPosition(): Int

    fun getDuration(): Int

}
