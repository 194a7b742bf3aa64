/*
 * Static fallback answers for a seek-bar delegate. The press, drag and release hooks do nothing.
 * isSeekEnabled returns true, while isSeekBarEnabled returns false.
 */
package org.telegram.ui.Components;

public abstract class SeekBarDelegateHelper {
    public static boolean isSeekEnabled(SeekBar.SeekBarDelegate delegate) {
        return true;
    }

    public static void onSeekBarPressed(SeekBar.SeekBarDelegate delegate) {
    }

    public static void onSeekBarDrag(SeekBar.SeekBarDelegate delegate, float progress) {
    }

    public static void onSeekBarReleased(SeekBar.SeekBarDelegate delegate) {
    }

    public static boolean isSeekBarEnabled(SeekBar.SeekBarDelegate delegate) {
        return false;
    }
}
