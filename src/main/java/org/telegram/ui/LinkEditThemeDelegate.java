/*
 * Calls LinkEditActivity.updateThemeColors for the stored activity whenever a theme color is set.
 * Animation progress goes to ThemeDescriptionHelper together with this delegate.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

/**
 * ThemeDescriptionDelegate that notifies LinkEditActivity when a theme color is set.
 */
public final class LinkEditThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {

    public final LinkEditActivity linkEditActivity;

    public LinkEditThemeDelegate(LinkEditActivity linkEditActivity) {
        this.linkEditActivity = linkEditActivity;
    }

    @Override
    public final void didSetColor() {
        LinkEditActivity.updateThemeColors(linkEditActivity);
    }

    /**
     * The progress value is forwarded to ThemeDescriptionHelper unchanged, along with this
     * instance.
     */
    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
