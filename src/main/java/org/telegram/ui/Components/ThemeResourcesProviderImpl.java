/*
 * Provides theme resources whose colors come from the static
 * ShareAlert.ShareSearchAdapter.getThemeColor lookup. Every other request, from drawables and
 * paints to dark-mode checks and animated colors, is passed to ThemeResourcesHelper together with
 * this provider.
 */
package org.telegram.ui.Components;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeResourcesHelper;

/**
 * The class has no fields, so every instance answers identically.
 */
public final class ThemeResourcesProviderImpl implements Theme.ResourcesProvider {
    @Override
    public void applyServiceShaderMatrix(int w, int h, float translationX, float translationY) {
        ThemeResourcesHelper.applyServiceShaderMatrix(this, w, h, translationX, translationY);
    }

    @Override
    public ColorFilter getAnimatedEmojiColorFilter() {
        return ThemeResourcesHelper.getAnimatedEmojiColorFilter(this);
    }

    /**
     * Only getColor bypasses ThemeResourcesHelper. Its key goes straight to
     * ShareSearchAdapter.getThemeColor, with no fallback or caching in this class.
     */
    @Override
    public final int getColor(int a) {
        return ShareAlert.ShareSearchAdapter.getThemeColor(a);
    }

    @Override
    public int getColorOrDefault(int a) {
        return ThemeResourcesHelper.getColorOrDefault(this, a);
    }

    @Override
    public int getCurrentColor(int a) {
        return ThemeResourcesHelper.getCurrentColor(this, a);
    }

    /**
     * Drawable and paint lookups take string keys, unlike the int keys used for colors, and both
     * go to ThemeResourcesHelper.
     */
    @Override
    public Drawable getDrawable(String a) {
        return ThemeResourcesHelper.getDrawable(this, a);
    }

    @Override
    public Paint getPaint(String a) {
        return ThemeResourcesHelper.getPaint(this, a);
    }

    @Override
    public boolean hasGradientService() {
        return ThemeResourcesHelper.hasGradientService(this);
    }

    @Override
    public boolean isDark() {
        return ThemeResourcesHelper.isDark(this);
    }

    @Override
    public void setAnimatedColor(int a, int b) {
        ThemeResourcesHelper.setAnimatedColor(this, a, b);
    }
}
