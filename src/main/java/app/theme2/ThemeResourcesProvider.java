package app.theme2;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.lanmerex.explore.fragment.VideoFragment;

import org.telegram.ui.ActionBar.Theme;

/**
 * Only getColor is overridden with real behavior; every other method passes straight to the
 * interface default.
 */
public final class ThemeResourcesProvider implements Theme.ResourcesProvider {
    @Override
    public void applyServiceShaderMatrix(int i, int i2, float f, float f2) {
        Theme.ResourcesProvider.super.applyServiceShaderMatrix(i, i2, f, f2);
    }

    @Override
    public ColorFilter getAnimatedEmojiColorFilter() {
        return Theme.ResourcesProvider.super.getAnimatedEmojiColorFilter();
    }

    @Override
    public int getColorOrDefault(int i) {
        return Theme.ResourcesProvider.super.getColorOrDefault(i);
    }

    @Override
    public final int getColor(int i) {
        // Each color lookup goes through VideoFragment.resolveColor, so that function decides all
        // colors this provider returns.
        return VideoFragment.resolveColor(i);
    }

    @Override
    public int getCurrentColor(int i) {
        return Theme.ResourcesProvider.super.getCurrentColor(i);
    }

    @Override
    public Drawable getDrawable(String str) {
        return Theme.ResourcesProvider.super.getDrawable(str);
    }

    @Override
    public Paint getPaint(String str) {
        return Theme.ResourcesProvider.super.getPaint(str);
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
    public void setAnimatedColor(int i, int i2) {
        Theme.ResourcesProvider.super.setAnimatedColor(i, i2);
    }
}
