/*
 * Derives video play time from player delegate callbacks. A span opens when the player is set to
 * play and is ready or buffering. It closes, adding its length to the total, when either condition
 * ends or the player is released. Seeking switches the playback event code, while the ready event
 * code is fixed at construction from the network type.
 */
package app.analytics2

import android.graphics.SurfaceTexture
import app.network5.NetworkMonitor
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import org.telegram.messenger.MessageObject
import org.telegram.ui.Components.VideoPlayer

/**
 * VideoPlayer 状态变化监听器
 *
 * 携带 MessageObject 上下文，累计播放时长
 */
class VideoPlayerListener(
    private val messageObject: MessageObject,
    private val sourceId: Int
) : VideoPlayer.VideoPlayerDelegate {

    /**
     * -1 means no span is currently open.
     */
    private var playStartTime: Long = -1L
    private var totalPlayTimeMs: Long = 0L
    // 默认 400502，发生拖动进度后改为 400501
    private var playbackEventCode = 400502
    /**
     * Evaluated once per listener, so later network changes do not affect it.
     */
    private var readyEventCode = if (NetworkMonitor.isMobileData())
        400601
    else
        400602

    override fun onReleasePlayer(player: ExoPlayer) {
        if (playStartTime != -1L) {
            totalPlayTimeMs += System.currentTimeMillis() - playStartTime
            playStartTime = -1L
        }
    }

    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING)) {
            // Repeated ready or buffering callbacks keep the original start time. For example,
            // starting at 1000 ms and pausing at 4000 ms adds 3000 ms.
            if (playStartTime == -1L) {
                playStartTime = System.currentTimeMillis()
            }
        } else {
            if (playStartTime != -1L) {
                totalPlayTimeMs += System.currentTimeMillis() - playStartTime
                playStartTime = -1L
            }
        }

    }

    override fun onRenderedFirstFrame() {
    }

    override fun onSurfaceDestroyed(renderer: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    }

    override fun onError(player: VideoPlayer, e: Exception) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only seeks change the code, and it never goes back to the default afterwards.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            playbackEventCode = 400501
        }
    }
}
