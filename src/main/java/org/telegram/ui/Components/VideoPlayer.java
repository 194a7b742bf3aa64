package org.telegram.ui.Components;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.video.VideoSize;

import org.telegram.messenger.ApplicationLoader;

/** Plays a video or an audio file (through the served ExoPlayer) and tells its delegate how it goes. */
public class VideoPlayer implements Player.Listener, AnalyticsListener {

    /** Told of the player's state, size, first frame and errors. */
    public interface VideoPlayerDelegate {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(VideoPlayer player, Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();

        void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture);

        boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture);

        default void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime) {
        }

        default void onSeekStarted(AnalyticsListener.EventTime eventTime) {
        }

        default void onSeekFinished(AnalyticsListener.EventTime eventTime) {
        }

        default void onNewPlayer(ExoPlayer player) {
        }

        default void onReleasePlayer(ExoPlayer player) {
        }

        default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        }
    }

    private ExoPlayer player;
    private VideoPlayerDelegate delegate;
    private TextureView textureView;
    private SurfaceView surfaceView;
    private boolean looping;
    private float volume = 1f;
    private float speed = 1f;
    private int telemetrySource;

    public void setDelegate(VideoPlayerDelegate value) {
        delegate = value;
    }

    public void setTelemetrySource(int source) {
        telemetrySource = source;
    }

    public int getTelemetrySource() {
        return telemetrySource;
    }

    public void setTextureView(TextureView view) {
        textureView = view;
        if (player != null) {
            player.setVideoTextureView(view);
        }
    }

    public void setSurfaceView(SurfaceView view) {
        surfaceView = view;
        if (player != null) {
            player.setVideoSurfaceView(view);
        }
    }

    private void ensurePlayer() {
        if (player != null) {
            return;
        }
        player = new ExoPlayer.Builder(ApplicationLoader.applicationContext).build();
        player.addListener(this);
        player.addAnalyticsListener(this);
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setVolume(volume);
        player.setPlaybackParameters(new PlaybackParameters(speed));
        if (textureView != null) {
            player.setVideoTextureView(textureView);
        } else if (surfaceView != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        if (delegate != null) {
            delegate.onNewPlayer(player);
        }
    }

    /** Loads a file or a stream; it plays once ready when play was asked. */
    public void preparePlayer(Uri uri, String type) {
        ensurePlayer();
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    public void play() {
        ensurePlayer();
        player.play();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        ensurePlayer();
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The player's state (Player.STATE_*); idle while there is no player. */
    public int getPlaybackState() {
        return player != null ? player.getPlaybackState() : Player.STATE_IDLE;
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public long getDuration() {
        return player != null ? Math.max(0, player.getDuration()) : 0;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getBufferedPosition() {
        return player != null ? player.getBufferedPosition() : 0;
    }

    public void setVolume(float value) {
        volume = value;
        if (player != null) {
            player.setVolume(value);
        }
    }

    public void setPlaybackSpeed(float value) {
        speed = value;
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(value));
        }
    }

    public void setLooping(boolean value) {
        looping = value;
        if (player != null) {
            player.setRepeatMode(value ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    public boolean isLooping() {
        return looping;
    }

    public VideoSize getVideoSize() {
        return player != null ? player.getVideoSize() : VideoSize.UNKNOWN;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void releasePlayer(boolean async) {
        if (player == null) {
            return;
        }
        if (delegate != null) {
            delegate.onReleasePlayer(player);
        }
        player.removeListener(this);
        player.release();
        player = null;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (delegate != null && player != null) {
            delegate.onStateChanged(player.getPlayWhenReady(), playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        if (delegate != null && player != null) {
            delegate.onStateChanged(playWhenReady, player.getPlaybackState());
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (delegate != null) {
            delegate.onError(this, error);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (delegate != null) {
            delegate.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (delegate != null) {
            delegate.onRenderedFirstFrame();
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (delegate != null) {
            delegate.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }
    }

    @Override
    public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
        if (delegate != null) {
            delegate.onRenderedFirstFrame(eventTime);
        }
    }
}
