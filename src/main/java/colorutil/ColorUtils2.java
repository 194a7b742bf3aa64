package colorutil;

import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

/** Colour arithmetic that the views share. */
public final class ColorUtils2 {

    /** The colour with its alpha replaced (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The colour that the view's theme gives the attribute. */
    public static int resolveColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    /** The overlay colour laid over the background at the given opacity. */
    public static int blend(int background, int overlay, float alpha) {
        return MaterialColors.layer(background, overlay, alpha);
    }
}
