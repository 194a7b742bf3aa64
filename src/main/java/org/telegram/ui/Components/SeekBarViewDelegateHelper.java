/*
 * Static fallback answers for a seek-bar view delegate. The press hook does nothing, the value
 * text is null, the step is 0 and the enabled check returns false.
 */
package org.telegram.ui.Components;

public abstract class SeekBarViewDelegateHelper {
    public static void onSeekBarPressed(SeekBarView.SeekBarViewDelegate delegate, boolean pressed) {
    }

    public static CharSequence getSeekBarValueText(SeekBarView.SeekBarViewDelegate delegate) {
        return null;
    }

    public static int getSeekBarStep(SeekBarView.SeekBarViewDelegate delegate) {
        return 0;
    }

    public static boolean isSeekBarEnabled(SeekBarView.SeekBarViewDelegate delegate) {
        return false;
    }
}
