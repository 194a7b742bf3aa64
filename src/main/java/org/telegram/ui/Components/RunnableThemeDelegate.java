/*
 * Adapts any Runnable into a theme-description delegate. Each color change runs the runnable, and
 * animation progress is passed to ThemeDescriptionHelper together with this delegate.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class RunnableThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {

    /**
     * The runnable is invoked directly with no null check, so it must be non-null by the time a
     * color is set.
     */
    public final Runnable action;

    public RunnableThemeDelegate(Runnable action) {
        this.action = action;
    }

    @Override
    public final void didSetColor() {
        action.run();
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
