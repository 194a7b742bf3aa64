/*
 * Theme description delegate bound to a bot guide screen. Animation progress goes to the helper's
 * default handler. Once colors have been applied, it asks the screen to refresh its tint through a
 * static call that receives the held fragment.
 */
package app.links;

import com.lanmerex.pp.PPBotGuideFragment;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ThemeCallback implements ThemeDescription.ThemeDescriptionDelegate {
    public final PPBotGuideFragment guideFragment;

    public ThemeCallback(PPBotGuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }

    @Override
    public final void didSetColor() {
        PPBotGuideFragment.refreshTint(guideFragment);
    }
}
