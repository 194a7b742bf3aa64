/*
 * Theme-description delegate tied to one HomeFragment. Each color change refreshes that fragment's
 * tab bar theme, and animation progress is forwarded to ThemeDescriptionHelper together with this
 * delegate.
 */
package app.home;

import com.lanmerex.main.HomeFragment;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

/**
 * 主题颜色变化回调
 */
public final class ThemeColorDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final HomeFragment fragment;

    public ThemeColorDelegate(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void didSetColor() {
        HomeFragment.refreshTabBarTheme(fragment);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
