package org.telegram.messenger;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibrations that answer a user's action: a heavy tap, or the double buzz of an error.
 */
public enum BotWebViewVibrationEffect {
    IMPACT_HEAVY(new long[]{0, 50}, new int[]{0, 255}),
    APP_ERROR(new long[]{0, 30, 10, 30}, new int[]{0, 200, 0, 200});

    private final long[] timings;
    private final int[] amplitudes;

    BotWebViewVibrationEffect(long[] timings, int[] amplitudes) {
        this.timings = timings;
        this.amplitudes = amplitudes;
    }

    public void vibrate() {
        try {
            Vibrator vibrator = (Vibrator) ApplicationLoader.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
            } else {
                vibrator.vibrate(timings, -1);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
