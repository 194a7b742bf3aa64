/*
 * Theme delegate for the whole service search fragment. When the theme sets colors, it calls the
 * static updateColors with the held fragment, while list and panel have their own delegates.
 * Animation progress uses the default.
 */
package app.explore.search;

import com.lanmerex.search.SearchServiceSearchFragment;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class ServiceSearchThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final SearchServiceSearchFragment fragment;

    public ServiceSearchThemeDelegate(SearchServiceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        // Uses the general updateColors, not the list or panel variant.
        SearchServiceSearchFragment.updateColors(this.fragment);
    }
}
