/*
 * Theme delegate for the list part of a service search fragment. When the theme sets colors, it
 * calls the fragment's static updateListColors with the fragment it holds. Animation progress uses
 * the interface default.
 */
package app.explore.search;

import com.lanmerex.search.SearchServiceSearchFragment;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class ServiceSearchListThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final SearchServiceSearchFragment fragment;

    public ServiceSearchListThemeDelegate(SearchServiceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        // Only the list colors are refreshed here; the panel and whole-fragment updates go through
        // sibling delegates.
        SearchServiceSearchFragment.updateListColors(this.fragment);
    }
}
