/*
 * Detects a rapid burst of taps on a view by keeping recent click timestamps in a shifting array,
 * then calls the abstract onMultiClick hook.
 */
package ui.click;

import android.os.SystemClock;
import android.view.View;

// Fires onMultiClick once the last requiredClicks clicks fall within intervalMs.
public abstract class MultiClickListener implements View.OnClickListener {

    private int requiredClicks = 10;
    /**
     * The array length is set from requiredClicks when the object is built. Empty slots hold 0,
     * and uptime normally exceeds intervalMs, so fewer than ten clicks do not fire.
     */
    private long[] clickTimes = new long[requiredClicks];
    private long intervalMs = 2000;

    @Override
    public void onClick(View v) {
        // Drops the oldest time by shifting every slot left, and the newest time goes in the last
        // slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - intervalMs)) {
            onMultiClick(v);
            // Zeroing the array means the next trigger needs ten fresh clicks.
            for (int i = 0; i < clickTimes.length; i++) {
                clickTimes[i] = 0;
            }
        }
    }

    public abstract void onMultiClick(View v);

}
