/*
 * Refreshes a SearchViewPager after a theme color change by calling the static
 * SearchViewPager.onThemeColorChanged on the stored pager. Animation progress is handed to
 * ThemeDescriptionHelper together with this delegate.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ThemeDescriptionPagerDelegate implements ThemeDescription.ThemeDescriptionDelegate {

    public final SearchViewPager pager;

    public ThemeDescriptionPagerDelegate(SearchViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void didSetColor() {
        SearchViewPager.onThemeColorChanged(pager);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
