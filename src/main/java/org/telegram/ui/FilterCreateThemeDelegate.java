/*
 * When a theme color is applied, didSetColor calls FilterCreateActivity.onThemeColorChanged with
 * the activity stored at construction. Animation progress is not handled here and goes to the
 * shared theme helper instead.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class FilterCreateThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final FilterCreateActivity activity;

    public FilterCreateThemeDelegate(FilterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void didSetColor() {
        FilterCreateActivity.onThemeColorChanged(activity);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
