/*
 * Bridge between a video view and its player: prepares a video, exposes its container and size,
 * toggles autoplay, starts or stops caching, and releases the player.
 */
package com.lanmerex.player;

import android.view.ViewGroup;

public interface VideoViewBridge {
    public void prepareVideo(PlayerConfig config);

    public ViewGroup getVideoContainer( );

    public void setAutoPlay(boolean autoPlay );

    public void releaseMediaPlayer();


    public void cacheVideo( Object videoInfo);


    public void stopCacheVideo( Object cacheId);

    public  VideoSize getVideoSize( );
}
