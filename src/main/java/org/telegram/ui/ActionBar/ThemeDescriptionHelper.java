package org.telegram.ui.ActionBar;

/**
 * What a {@link ThemeDescription.ThemeDescriptionDelegate} does while the theme's colours are
 * animated, where it does not say otherwise: nothing until the colours are set.
 */
public abstract class ThemeDescriptionHelper {

    public static void onAnimationProgress(ThemeDescription.ThemeDescriptionDelegate delegate, float progress) {
    }
}
