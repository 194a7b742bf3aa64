/*
 * Calls that a player view controller receives to update its screen: buffering, start and end
 * state, play button, duration and progress text, cache progress, thumbnail, error toast and
 * keeping the screen on.
 */
package com.lanmerex.player;

public interface IPlayViewController {

    void onBuffering(boolean buffering);

    void onPlayStart();

    void onPlayEnd();

    void setPlayBtState(boolean isPlaying);

    void setDurationText(String duration);

    void setPlayProgress(float progress);

    void changeHorizonPlayBtnVisible(boolean visible, VideoSize size);

    void changeScreenOn(boolean screenKeep);

    void setCacheProgress(float currentProgress);

    void hideVideoThumb();

    void showPlayErrorToast(String errorMessage);
}
