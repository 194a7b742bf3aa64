/*
 * Theme delegate for the panel part of a service search fragment. When the theme sets colors, it
 * calls the static updatePanelColors with the held fragment. Animation progress uses the interface
 * default.
 */
package app.explore.search;

import com.lanmerex.search.SearchServiceSearchFragment;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class ServiceSearchPanelThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final SearchServiceSearchFragment fragment;

    public ServiceSearchPanelThemeDelegate(SearchServiceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        // Only the panel colors are refreshed; the list and full updates use other delegates.
        SearchServiceSearchFragment.updatePanelColors(this.fragment);
    }
}
