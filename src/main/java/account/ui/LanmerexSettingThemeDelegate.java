/*
 * Connects theme color changes to the settings fragment. When a ThemeDescription finishes applying
 * a color, didSetColor passes the stored fragment to the static refreshTheme so it redraws.
 * Animation progress uses the interface's default behavior.
 */
package account.ui;

import com.lanmerex.setting.LanmerexSettingFragment;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class LanmerexSettingThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    /**
     * The fragment is held here so the static refresh call knows which instance to update.
     */
    public final LanmerexSettingFragment fragment;

    public LanmerexSettingThemeDelegate(LanmerexSettingFragment lanmerexSettingFragment) {
        this.fragment = lanmerexSettingFragment;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        LanmerexSettingFragment.refreshTheme(this.fragment);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float f) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(f);
    }
}
