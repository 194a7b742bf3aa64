/*
 * Theme resource provider whose only custom behaviour is color lookup: getColor resolves every key
 * through a static method on a video fragment class. Every other method simply calls the
 * interface's default implementation. Views given this provider therefore take their colors from
 * that resolver rather than from the global theme.
 */
package app.theme2;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.lanmerex.explore.fragment.VideoFragment;

import org.telegram.ui.ActionBar.Theme;

public final class ThemeResourcesProvider implements Theme.ResourcesProvider {
    @Override
    public void applyServiceShaderMatrix(int w, int h, float translationX, float translationY) {
        Theme.ResourcesProvider.super.applyServiceShaderMatrix(w, h, translationX, translationY);
    }

    @Override
    public ColorFilter getAnimatedEmojiColorFilter() {
        return Theme.ResourcesProvider.super.getAnimatedEmojiColorFilter();
    }

    @Override
    public int getColorOrDefault(int key) {
        return Theme.ResourcesProvider.super.getColorOrDefault(key);
    }

    /**
     * Every key, including unknown ones, goes straight to VideoFragment.resolveColor, so changing
     * colors for views that use this provider means changing that resolver.
     */
    @Override
    public final int getColor(int key) {
        return VideoFragment.resolveColor(key);
    }

    @Override
    public int getCurrentColor(int key) {
        return Theme.ResourcesProvider.super.getCurrentColor(key);
    }

    @Override
    public Drawable getDrawable(String drawableKey) {
        return Theme.ResourcesProvider.super.getDrawable(drawableKey);
    }

    @Override
    public Paint getPaint(String paintKey) {
        return Theme.ResourcesProvider.super.getPaint(paintKey);
    }

    @Override
    public boolean hasGradientService() {
        return Theme.ResourcesProvider.super.hasGradientService();
    }

    @Override
    public boolean isDark() {
        return Theme.ResourcesProvider.super.isDark();
    }

    @Override
    public void setAnimatedColor(int key, int color) {
        Theme.ResourcesProvider.super.setAnimatedColor(key, color);
    }
}
