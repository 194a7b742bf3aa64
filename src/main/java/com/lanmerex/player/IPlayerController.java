/*
 * Control surface for one player: prepare a video from a PlayerConfig, then start, pause, toggle,
 * seek, set speed and volume, query position and duration, and recycle it.
 */
package com.lanmerex.player;

public interface IPlayerController  {

    public void prepareVideo(PlayerConfig config);

    public void start();

    public int getCurrentPosition();

    public int getDuration( );

    public void pause();

    public void startOrPause();

    public void seekTo(float pos);

    public void setSpeed(float speed);

    public void setVolume(float volume);

    public void  recycler();
    public void cacheVideo( Object videoInfo);

    public boolean isPlaying();
}
