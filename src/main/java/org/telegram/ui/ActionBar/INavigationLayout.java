package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.view.View;

import java.util.List;

/** The host of a stack of fragments: it shows the last one and goes back through the others. */
public interface INavigationLayout {

    /** What to present and how. */
    class NavigationParams {
        public BaseFragment fragment;
        public boolean removeLast;
        public boolean noAnimation;
        public boolean preview;
        public ActionBarPopupWindow.ActionBarPopupWindowLayout menuView;

        public NavigationParams(BaseFragment fragment) {
            this.fragment = fragment;
        }

        public NavigationParams setRemoveLast(boolean removeLast) {
            this.removeLast = removeLast;
            return this;
        }

        public NavigationParams setNoAnimation(boolean noAnimation) {
            this.noAnimation = noAnimation;
            return this;
        }

        public NavigationParams setPreview(boolean preview) {
            this.preview = preview;
            return this;
        }

        public NavigationParams setMenuView(ActionBarPopupWindow.ActionBarPopupWindowLayout menuView) {
            this.menuView = menuView;
            return this;
        }
    }

    List<BaseFragment> getFragmentStack();

    /** Creates the fragment, shows it on top of the stack; false when its onFragmentCreate refuses. */
    boolean presentFragment(NavigationParams params);

    default boolean presentFragment(BaseFragment fragment) {
        return presentFragment(new NavigationParams(fragment));
    }

    default boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return presentFragment(new NavigationParams(fragment).setRemoveLast(removeLast));
    }

    /** Puts a fragment at the end of the stack without showing it; showLastFragment shows it. */
    boolean addFragmentToStack(BaseFragment fragment);

    void showLastFragment();

    void removeFragmentFromStack(BaseFragment fragment);

    void closeLastFragment(boolean animated);

    default BaseFragment getLastFragment() {
        List<BaseFragment> stack = getFragmentStack();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    Activity getParentActivity();

    View getView();

    boolean isInPreviewMode();

    void finishPreviewFragment();

    void expandPreviewFragment();

    void setHighlightActionButtons(boolean highlight);

    /** How far a change of the theme's colours has got, from 0 to 1. */
    float getThemeAnimationValue();

    /** Applies the active theme's colours to the fragments through their theme descriptions. */
    void applyTheme();

    void rebuildAllFragmentViews(boolean last, boolean showLastAfter);

    boolean onBackPressed();

    void onResume();

    void onPause();
}
