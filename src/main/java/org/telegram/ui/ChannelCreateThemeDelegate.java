/*
 * Adapts theme-description callbacks for the channel creation screen. A color change goes to a
 * static ChannelCreateActivity method with the held activity, and animation progress goes to
 * ThemeDescriptionHelper with this delegate.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ChannelCreateThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    
    public final ChannelCreateActivity activity;
    
    public ChannelCreateThemeDelegate(ChannelCreateActivity activity) {
        this.activity = activity;
    }

    @Override public final void didSetColor(){
        ChannelCreateActivity.didSetThemeColor(activity);
    }

    @Override public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
