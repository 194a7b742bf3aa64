package app.contact.theme;

import com.lanmerex.contact.LanmerexContactsActivityV2;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.o00O0OoO_2;

/**
 * Same role as ContactsThemeDelegate, for the V2 contacts screen.
 */
public final class ContactsV2ThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final LanmerexContactsActivityV2 activity;

    public ContactsV2ThemeDelegate(LanmerexContactsActivityV2 turrittContactsActivityV2) {
        this.activity = turrittContactsActivityV2;
    }

    @Override
    public final void didSetColor() {
        LanmerexContactsActivityV2.applyTheme(this.activity);
    }

    @Override
    public void onAnimationProgress(float opi) {
        // Hands the animation progress to o00O0OoO_2.OooO00o.
        o00O0OoO_2.OooO00o(this, opi);
    }
}
