/*
 * When a theme color is applied, didSetColor calls FilteredSearchView.onThemeColorChanged with the
 * view stored at construction. Animation progress is not handled here and goes to the shared theme
 * helper instead.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class FilteredSearchThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final FilteredSearchView view;

    public FilteredSearchThemeDelegate(FilteredSearchView filteredSearchView) {
        this.view = filteredSearchView;
    }

    @Override
    public final void didSetColor() {
        FilteredSearchView.onThemeColorChanged(view);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
