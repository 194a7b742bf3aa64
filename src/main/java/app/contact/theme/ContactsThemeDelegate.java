/*
 * Theme callback for LanmerexContactsActivity. On each colour change it reapplies the activity's
 * theme through the static applyTheme, and it forwards animation progress to
 * ThemeDescriptionHelper.
 */
package app.contact.theme;

import com.lanmerex.contact.LanmerexContactsActivity;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ContactsThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    /**
     * Activity passed to applyTheme whenever didSetColor fires; it is fixed at construction.
     */
    public final LanmerexContactsActivity activity;

    public ContactsThemeDelegate(LanmerexContactsActivity turrittContactsActivity) {
        this.activity = turrittContactsActivity;
    }

    @Override
    public final void didSetColor() {
        LanmerexContactsActivity.applyTheme(activity);
    }

    @Override
    public void onAnimationProgress(float progress) {
        // Hands the animation progress to ThemeDescriptionHelper.onAnimationProgress.
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
