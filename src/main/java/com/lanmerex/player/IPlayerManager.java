/*
 * Player manager contract: set it up with a context, PlayerConfig and ICacheManager, attach its
 * view to a container, then drive playback and release it.
 */
package com.lanmerex.player;

import android.content.Context;
import android.view.ViewGroup;

public interface IPlayerManager {

     void setNeedMute(boolean needMute );
     void addPlayerToContainer( ViewGroup container);

     void initVideoPlayer( Context context, PlayerConfig config, ICacheManager cacheManager);

    void setAutoPlay(boolean autoPlay );
     void setVolume(float volume);
     void start();
     void pause();
     void seekTo( float pos);

    /**
     * An int or long argument selects this overload, and a float argument selects the float one.
     */
    void seekTo(long pos);
     void setSpeed(float speed);
     void release();

     IMediaPlayer getMediaPlayer();
    public ViewGroup getVideoContainer( );
}
