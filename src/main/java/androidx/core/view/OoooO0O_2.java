package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class OoooO0O_2 {

    public static WindowInsetsAnimation.Bounds OooO00o(Insets lowerBound, Insets upperBound) {
        // The lower bound comes first and the upper bound second, as the constructor expects.
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
