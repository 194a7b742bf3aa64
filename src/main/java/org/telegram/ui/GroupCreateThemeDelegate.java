package org.telegram.ui;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

/**
 * Refreshes the group-creation screen's colours on a theme change.
 */
public final class GroupCreateThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final GroupCreateActivity activity;

    public GroupCreateThemeDelegate(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void didSetColor() {
        // Progress goes to the shared default helper.
        GroupCreateActivity.onThemeColorChanged(activity);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
