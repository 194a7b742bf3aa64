package org.telegram.ui.Components;

/** What a {@link VideoPlayerSeekBar.SeekBarDelegate} does at the start and the end of a drag where it does not say otherwise: nothing. */
public abstract class SeekBarDragHelper {

    public static void onDragStart(VideoPlayerSeekBar.SeekBarDelegate delegate) {
    }

    public static void onDragEnd(VideoPlayerSeekBar.SeekBarDelegate delegate) {
    }
}
