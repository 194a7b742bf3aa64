/*
 * When a theme color is applied, didSetColor calls DialogsActivity.onThemeColorChangedAlt with the
 * stored activity, and animation progress goes to the shared theme helper. It differs from the
 * non-Alt delegate only in the handler it calls.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class DialogsThemeColorDelegateAlt implements ThemeDescription.ThemeDescriptionDelegate {
    public final DialogsActivity activity;

    public DialogsThemeColorDelegateAlt(DialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void didSetColor() {
        DialogsActivity.onThemeColorChangedAlt(activity);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
