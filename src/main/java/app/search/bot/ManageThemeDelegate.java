package app.search.bot;

import com.lanmerex.search.manage.SearchServiceManageFragment;

import org.telegram.ui.ActionBar.ThemeDescription;

/**
 * Theme delegate bound to one search service manage fragment. When the theme sets colors, it calls
 * the fragment's static updateColors with the stored fragment. Animation progress falls back to
 * the interface default.
 */
public final class ManageThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {
    public final SearchServiceManageFragment fragment;

    public ManageThemeDelegate(SearchServiceManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public void onAnimationProgress(float progress) {
        ThemeDescription.ThemeDescriptionDelegate.super.onAnimationProgress(progress);
    }

    @Override // org.telegram.ui.ActionBar.ThemeDescription.ThemeDescriptionDelegate
    public final void didSetColor() {
        // The stored fragment is passed because the color update is static.
        SearchServiceManageFragment.updateColors(this.fragment);
    }
}
