/*
 * Forwards theme color changes to a discover fragment: didSetColor passes the held fragment to a
 * static refresh method on that fragment's class, and animation progress falls through to the
 * interface default.
 */
package app.discover.fragment;

import com.lanmerex.explore.discover.DiscoverFragment;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class DiscoverDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final DiscoverFragment fragment;

    public DiscoverDelegate(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void didSetColor() {
        DiscoverFragment.refreshColors(this.fragment);
    }

    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }
}
