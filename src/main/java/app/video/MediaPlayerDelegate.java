/*
 * Implements the player manager operations by forwarding each call to the player returned by
 * getMediaPlayer, which subclasses supply. Only the fractional seek and mute do any conversion.
 */
package app.video;

import com.lanmerex.player.IPlayerManager;

public abstract class MediaPlayerDelegate implements IPlayerManager {
    @Override // com.lanmerex.player.IPlayerManager
    public void pause() {
        getMediaPlayer().pause();
    }

    @Override // com.lanmerex.player.IPlayerManager
    public void seekTo(float seekTo) {
        // Treats the argument as a fraction of the duration. A 60000 duration at 0.25 seeks to
        // 15000, and the cast truncates the fraction.
        seekTo((long) (getMediaPlayer().getDuration() * seekTo));
    }

    @Override // com.lanmerex.player.IPlayerManager
    public void setAutoPlay(boolean autoPlay) {
        getMediaPlayer().setPlayWhenReady(autoPlay);
    }

    @Override // com.lanmerex.player.IPlayerManager
    public void setNeedMute(boolean needMute) {
        // Muting and unmuting set the volume to 0 and 1, replacing any value set earlier through
        // setVolume.
        if (needMute) {
            getMediaPlayer().setVolume(0.0f);
        } else {
            getMediaPlayer().setVolume(1.0f);
        }
    }

    @Override // com.lanmerex.player.IPlayerManager
    public void setSpeed(float speed) {
        getMediaPlayer().setSpeed(speed);
    }

    @Override // com.lanmerex.player.IPlayerManager
    public void start() {
        getMediaPlayer().start();
    }

    @Override // com.lanmerex.player.IPlayerManager
    public void seekTo(long seekTo) {
        getMediaPlayer().seekTo(seekTo);
    }

    @Override // com.lanmerex.player.IPlayerManager
    public void setVolume(float volume) {
        getMediaPlayer().setVolume(volume);
    }
}
