/*
 * Fans out every VideoPlayer callback to a list of registered delegates, so several listeners can
 * share the single delegate slot of one player. Each override forwards its arguments unchanged to
 * the delegates in the order they were added. The only method with a result, onSurfaceDestroyed,
 * combines the delegates' answers with a logical or. Delegates should be added before playback
 * starts if they need the early callbacks such as onNewPlayer.
 */
package app.disk.sync

import android.graphics.SurfaceTexture
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import java.util.LinkedList
import org.telegram.ui.Components.VideoPlayer
import org.telegram.ui.Components.VideoPlayer.VideoPlayerDelegate

class VideoPlayerDelegateGroup : VideoPlayerDelegate {
    /**
     * Insertion order here is the dispatch order for every callback.
     */
    private val delegates = LinkedList<VideoPlayerDelegate>()

    /**
     * A delegate equal to one already present is ignored, so none receives a callback twice.
     * contains compares with equals and scans the whole list each time.
     */
    fun addDelegate(delegate: VideoPlayerDelegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate)
        }
    }

    override fun onError(player: VideoPlayer?, e: Exception?) {
        delegates.forEach { it.onError(player, e) }
    }

    override fun onNewPlayer(player: ExoPlayer?) {
        delegates.forEach { it.onNewPlayer(player) }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {
        delegates.forEach { it.onPositionDiscontinuity(oldPosition, newPosition, reason) }
    }

    override fun onReleasePlayer(player: ExoPlayer?) {
        delegates.forEach { it.onReleasePlayer(player) }
    }

    override fun onRenderedFirstFrame() {
        // This no-argument overload and the EventTime overload at the end are forwarded
        // separately, so a delegate receives only the one the player actually calls.
        delegates.forEach(VideoPlayerDelegate::onRenderedFirstFrame)
    }

    override fun onSeekFinished(time: AnalyticsListener.EventTime?) {
        delegates.forEach { it.onSeekFinished(time) }
    }

    override fun onSeekStarted(time: AnalyticsListener.EventTime?) {
        delegates.forEach { it.onSeekStarted(time) }
    }

    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        delegates.forEach { it.onStateChanged(playWhenReady, playbackState) }
    }

    override fun onSurfaceDestroyed(texture: SurfaceTexture?): Boolean {
        // Every delegate is asked, even after one has already returned true, because the callback
        // is placed first in the "or"; the result is true when at least one delegate returns true,
        // and false for an empty group.
        return delegates.fold(false) { prev, curr ->
            return@fold curr.onSurfaceDestroyed(texture) || prev
        }
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture?) {
        delegates.forEach { it.onSurfaceTextureUpdated(texture) }
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        delegates.forEach {
            it.onVideoSizeChanged(
                width,
                height,
                unappliedRotationDegrees,
                pixelWidthHeightRatio
            )
        }
    }

    override fun onRenderedFirstFrame(time: AnalyticsListener.EventTime?) {
        delegates.forEach { it.onRenderedFirstFrame(time) }
    }
}
