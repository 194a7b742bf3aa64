package androidx.core.view;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class OoooO0_2 {

    public static WindowInsetsAnimation OooO00o(int typeMask, Interpolator interpolator, long durationMillis) {
        // Passes the type mask, interpolator and duration in milliseconds to the platform
        // constructor unchanged.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
