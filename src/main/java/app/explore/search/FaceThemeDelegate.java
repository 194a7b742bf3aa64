/*
 * Theme delegate bound to one search face activity. When the theme sets colors, it calls that
 * activity's static color update. Animation progress falls through to the interface's default
 * behaviour.
 */
package app.explore.search;

import com.lanmerex.search.SearchFaceActivity;

import org.telegram.ui.ActionBar.ThemeDescription;

public final class FaceThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final SearchFaceActivity activity;

    public FaceThemeDelegate(SearchFaceActivity activity) {
        this.activity = activity;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        // Passes the stored activity to the static updater, which needs the instance because it is
        // not an instance method.
        SearchFaceActivity.updateColors(this.activity);
    }
}
