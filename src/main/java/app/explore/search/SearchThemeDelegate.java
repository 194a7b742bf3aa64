/*
 * Theme delegate bound to one search activity. When the theme sets colors, it calls the activity's
 * static updateColors with that instance. Animation progress is left to the interface default.
 */
package app.explore.search;

import com.lanmerex.search.SearchActivity;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class SearchThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final SearchActivity activity;

    public SearchThemeDelegate(SearchActivity activity) {
        this.activity = activity;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        // The stored activity reference is what lets this static call restyle the right screen.
        SearchActivity.updateColors(this.activity);
    }
}
