/*
 * Theme delegate that, on didSetColor, calls ColorPicker.onThemeColorSet for the picker fixed at
 * construction; animation progress goes to ThemeDescriptionHelper with this listener as the
 * delegate.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ColorPickerThemeListener implements ThemeDescription.ThemeDescriptionDelegate {
    public final ColorPicker picker;
    public ColorPickerThemeListener(ColorPicker picker) {
        this.picker = picker;
    }
    @Override
    public final void didSetColor() {
        ColorPicker.onThemeColorSet(picker);
    }
    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
