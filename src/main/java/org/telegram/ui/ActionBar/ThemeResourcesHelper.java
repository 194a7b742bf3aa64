package org.telegram.ui.ActionBar;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

/**
 * What a {@link Theme.ResourcesProvider} does where it does not say otherwise: its colours stand
 * as given, the shared paints and drawables are the active theme's.
 */
public abstract class ThemeResourcesHelper {

    public static int getColorOrDefault(Theme.ResourcesProvider provider, int key) {
        return provider.getColor(key);
    }

    public static int getCurrentColor(Theme.ResourcesProvider provider, int key) {
        return provider.getColor(key);
    }

    public static void setAnimatedColor(Theme.ResourcesProvider provider, int key, int color) {
    }

    public static void applyServiceShaderMatrix(Theme.ResourcesProvider provider, int w, int h, float translationX, float translationY) {
    }

    public static ColorFilter getAnimatedEmojiColorFilter(Theme.ResourcesProvider provider) {
        return Theme.chat_animatedEmojiTextColorFilter;
    }

    public static Drawable getDrawable(Theme.ResourcesProvider provider, String drawableKey) {
        return null;
    }

    public static Paint getPaint(Theme.ResourcesProvider provider, String paintKey) {
        return null;
    }

    public static boolean hasGradientService(Theme.ResourcesProvider provider) {
        return false;
    }

    /** Dark when the provider's window background is. */
    public static boolean isDark(Theme.ResourcesProvider provider) {
        return AndroidUtilities.computePerceivedBrightness(provider.getColor(Theme.key_windowBackgroundWhite)) < 0.5f;
    }
}
