/*
 * When a theme color is applied, didSetColor calls GradientHeaderActivity.onThemeColorChanged with
 * the activity stored at construction. Animation progress is not handled here and goes to the
 * shared theme helper instead.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class GradientHeaderThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final GradientHeaderActivity activity;

    public GradientHeaderThemeDelegate(GradientHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void didSetColor() {
        GradientHeaderActivity.onThemeColorChanged(activity);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
