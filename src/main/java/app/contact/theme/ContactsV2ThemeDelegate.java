/*
 * Second theme callback with the same behaviour. A colour change calls
 * LanmerexContactsActivity.applyTheme on the held activity, and animation progress goes to
 * ThemeDescriptionHelper.
 */
package app.contact.theme;

import com.lanmerex.contact.LanmerexContactsActivity;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ContactsV2ThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    /**
     * Activity whose theme is reapplied on each colour change; it is set once in the constructor.
     */
    public final LanmerexContactsActivity activity;

    public ContactsV2ThemeDelegate(LanmerexContactsActivity turrittContactsActivityV2) {
        this.activity = turrittContactsActivityV2;
    }

    @Override
    public final void didSetColor() {
        LanmerexContactsActivity.applyTheme(this.activity);
    }

    @Override
    public void onAnimationProgress(float opi) {
        // Hands the animation progress to ThemeDescriptionHelper.onAnimationProgress.
        ThemeDescriptionHelper.onAnimationProgress(this, opi);
    }
}
