/*
 * Callbacks a player sends to its observer about the first frame, buffering, progress, errors, the
 * end of playback and play state.
 */
package com.lanmerex.player;

public interface IPlayListener {

    void onFirstFrameRender();

    void onBufferingUpdate(float bufferProgress);

    void onProgressUpdate(float progress);

    void onPlayError( String msg);

    void onPlayerBuffering( boolean buffering);

    void onPlayEnd();
    void onPlayStateChange(boolean playing);
}
