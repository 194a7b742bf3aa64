/*
 * Forwards theme color updates to the tools fragment. When a ThemeDescription reports a new color,
 * didSetColor calls the static refreshItemBackgroundsStatic with the stored instance. Animation
 * progress uses the interface default.
 */
package account.ui;

import com.lanmerex.setting.UsefulToolsFragment;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class UsefulToolsThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    /**
     * Kept so the static refresh call can reach this particular fragment.
     */
    public final UsefulToolsFragment fragment;

    public UsefulToolsThemeDelegate(UsefulToolsFragment usefulToolsFragment) {
        this.fragment = usefulToolsFragment;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        UsefulToolsFragment.refreshItemBackgroundsStatic(this.fragment);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }
}
