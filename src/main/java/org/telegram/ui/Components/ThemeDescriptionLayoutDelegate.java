/*
 * Reapplies one theme color in a SharedMediaLayout. Each color change calls the static
 * updateThemeColor with the stored layout and position, and animation progress goes to
 * ThemeDescriptionHelper.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ThemeDescriptionLayoutDelegate implements ThemeDescription.ThemeDescriptionDelegate {

    public final SharedMediaLayout layout;
    /**
     * Passed unchanged to updateThemeColor on every color change; it is fixed at construction.
     */
    public final int position;

    public ThemeDescriptionLayoutDelegate(SharedMediaLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final void didSetColor() {
        SharedMediaLayout.updateThemeColor(layout, position);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
