/*
 * Theme delegate for a watch-video fragment: each time theme colors are set, it runs the
 * fragment's static theme hook, and it hands animation progress to a helper.
 */
package app.tags;

import com.lanmerex.watchvideo.ui.WatchVideoFragment;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ThemeChangeListener implements ThemeDescription.ThemeDescriptionDelegate {
    /**
     * The fragment passed to the theme hook on every color change; it is set once, in the
     * constructor.
     */
    public final WatchVideoFragment fragment;

    public ThemeChangeListener(WatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void didSetColor() {
        WatchVideoFragment.applyThemeHook(fragment);
    }

    // Falls back to the interface's default behaviour.
    @Override public void onAnimationProgress(float v) {
        ThemeDescriptionHelper.onAnimationProgress(this, v);
    }
}
