/*
 * Theme delegate that, on didSetColor, calls ChatAttachAlertLocationLayout.onThemeColorSet for the
 * layout fixed at construction; animation progress goes to ThemeDescriptionHelper with this
 * listener as the delegate.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class LocationLayoutThemeListener implements ThemeDescription.ThemeDescriptionDelegate {
    /**
     * Layout passed to onThemeColorSet.
     */
    public final ChatAttachAlertLocationLayout layout;
    public LocationLayoutThemeListener(ChatAttachAlertLocationLayout layout) {
        this.layout = layout;
    }
    @Override
    public final void didSetColor() {
        ChatAttachAlertLocationLayout.onThemeColorSet(layout);
    }
    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
