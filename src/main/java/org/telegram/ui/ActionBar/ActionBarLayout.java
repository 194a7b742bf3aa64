package org.telegram.ui.ActionBar;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link INavigationLayout} of the launch activity: it keeps the fragments' stack and shows
 * the last one, its action bar at the top and its view under it. A preview is shown over the
 * fragment below it, with an optional menu, until it is closed or expanded.
 */
public class ActionBarLayout extends FrameLayout implements INavigationLayout {

    /** The frame of one fragment: its view under its action bar. */
    private static class FragmentContainer extends FrameLayout {
        FragmentContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int barHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ActionBar && child.getVisibility() != GONE) {
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                    barHeight = child.getMeasuredHeight();
                }
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof ActionBar)) {
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, barHeight);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int barHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ActionBar && child.getVisibility() != GONE) {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                    barHeight = child.getMeasuredHeight();
                }
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof ActionBar)) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                    int l = params.leftMargin;
                    int t = barHeight + params.topMargin;
                    child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
                }
            }
        }
    }

    private final Activity parentActivity;
    private final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    private View previewBackground;
    private ActionBarPopupWindow.ActionBarPopupWindowLayout previewMenu;
    private boolean highlightActionButtons;
    private float themeAnimationValue = 1f;
    private boolean resumed;

    private float swipeStartX;
    private float swipeStartY;
    private boolean swipeTracking;

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
    }

    /**
     * Swipe back: a drag that starts at the left edge and goes mostly rightwards by a third of the
     * width closes the last fragment, when there is one below it and it allows the swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        BaseFragment last = getLastFragment();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeStartX = ev.getX();
                swipeStartY = ev.getY();
                swipeTracking = fragmentsStack.size() > 1 && last != null && !last.isInPreviewMode()
                        && swipeStartX < AndroidUtilities.dp(24) && last.isSwipeBackEnabled(ev) && last.canBeginSlide();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeTracking) {
                    float dx = ev.getX() - swipeStartX;
                    if (Math.abs(ev.getY() - swipeStartY) > Math.abs(dx)) {
                        swipeTracking = false;
                    } else if (dx > getWidth() / 3f) {
                        swipeTracking = false;
                        closeLastFragment(true);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swipeTracking = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public List<BaseFragment> getFragmentStack() {
        return fragmentsStack;
    }

    @Override
    public Activity getParentActivity() {
        return parentActivity;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isInPreviewMode() {
        BaseFragment last = getLastFragment();
        return last != null && last.isInPreviewMode();
    }

    @Override
    public void setHighlightActionButtons(boolean highlight) {
        highlightActionButtons = highlight;
    }

    @Override
    public float getThemeAnimationValue() {
        return themeAnimationValue;
    }

    private FrameLayout attachViews(BaseFragment fragment) {
        return createContainer(getContext(), fragment);
    }

    /**
     * Makes the fragment's action bar and view if they are not there yet, and puts them in a frame
     * of their own: the view under the bar.
     */
    public static FrameLayout createContainer(Context context, BaseFragment fragment) {
        if (fragment.actionBar == null && fragment.hasActionBar()) {
            fragment.actionBar = fragment.createActionBar(context);
        }
        if (fragment.fragmentView == null) {
            fragment.fragmentView = fragment.createView(context);
        }
        FragmentContainer container = new FragmentContainer(context);
        View view = fragment.fragmentView;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
        ActionBar bar = fragment.actionBar;
        if (bar != null && bar.shouldAddToContainer()) {
            if (bar.getParent() instanceof ViewGroup) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
            container.addView(bar, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        if (fragment.isSupportEdgeToEdge()) {
            ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                fragment.onInsets(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
        }
        return container;
    }

    private void detachViews(BaseFragment fragment) {
        if (fragment.fragmentView != null && fragment.fragmentView.getParent() instanceof ViewGroup) {
            View container = (View) fragment.fragmentView.getParent();
            ((ViewGroup) container).removeAllViews();
            removeView(container);
        }
    }

    @Override
    public boolean presentFragment(NavigationParams params) {
        BaseFragment fragment = params.fragment;
        if (fragment == null || parentActivity.isFinishing()) {
            return false;
        }
        fragment.setParentLayout(this);
        fragment.setInPreviewMode(params.preview);
        if (!fragment.onFragmentCreate()) {
            fragment.setParentLayout(null);
            return false;
        }
        BaseFragment previous = getLastFragment();
        if (previous != null) {
            previous.onPause();
        }
        fragmentsStack.add(fragment);
        if (params.preview) {
            showPreviewBackground(params.menuView);
        }
        addView(attachViews(fragment), new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        if (params.preview && previewMenu != null) {
            if (previewMenu.getParent() instanceof ViewGroup) {
                ((ViewGroup) previewMenu.getParent()).removeView(previewMenu);
            }
            addView(previewMenu, new FrameLayout.LayoutParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        fragment.onTransitionAnimationStart(true, false);
        if (resumed) {
            fragment.onResume();
        }
        fragment.onTransitionAnimationEnd(true, false);
        fragment.onBecomeFullyVisible();
        if (!params.noAnimation) {
            startCustomAnimation(fragment, true);
        }
        if (previous != null) {
            if (params.removeLast && !params.preview) {
                removeFragmentFromStack(previous);
            } else if (!params.preview) {
                detachViews(previous);
                previous.onBecomeFullyHidden();
            }
        }
        return true;
    }

    private void showPreviewBackground(ActionBarPopupWindow.ActionBarPopupWindowLayout menu) {
        previewBackground = new View(getContext());
        previewBackground.setBackgroundColor(0x66000000);
        previewBackground.setOnClickListener(v -> finishPreviewFragment());
        addView(previewBackground, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        previewMenu = menu;
    }

    @Override
    public boolean addFragmentToStack(BaseFragment fragment) {
        fragment.setParentLayout(this);
        if (!fragment.onFragmentCreate()) {
            fragment.setParentLayout(null);
            return false;
        }
        fragmentsStack.add(fragment);
        return true;
    }

    @Override
    public void showLastFragment() {
        removeAllViews();
        BaseFragment last = getLastFragment();
        if (last == null) {
            return;
        }
        addView(attachViews(last), new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        if (resumed) {
            last.onResume();
        }
        last.onBecomeFullyVisible();
    }

    @Override
    public void removeFragmentFromStack(BaseFragment fragment) {
        if (fragment == getLastFragment()) {
            closeLastFragment(false);
            return;
        }
        if (fragmentsStack.remove(fragment)) {
            detachViews(fragment);
            fragment.onFragmentDestroy();
            fragment.setParentLayout(null);
        }
    }

    private Runnable onLastFragmentFinished;

    /** What happens when the last fragment closes, instead of ending the activity (a layout in a dialog). */
    public void setOnLastFragmentFinished(Runnable runnable) {
        onLastFragmentFinished = runnable;
    }

    /** Plays the fragment's own transition animation, if it has one. */
    private static void startCustomAnimation(BaseFragment fragment, boolean open) {
        AnimatorSet animation = fragment.onCustomTransitionAnimation(open, null);
        if (animation != null) {
            animation.start();
        }
    }

    /** Closes the fragment on top and shows the one under it; with none left the activity ends. */
    @Override
    public void closeLastFragment(boolean animated) {
        BaseFragment last = getLastFragment();
        if (last == null) {
            return;
        }
        boolean wasPreview = last.isInPreviewMode();
        if (animated) {
            startCustomAnimation(last, false);
        }
        last.onPause();
        last.onTransitionAnimationStart(false, true);
        fragmentsStack.remove(fragmentsStack.size() - 1);
        detachViews(last);
        last.onFragmentDestroy();
        last.setParentLayout(null);
        last.onTransitionAnimationEnd(false, true);
        if (previewBackground != null && wasPreview) {
            removeView(previewBackground);
            previewBackground = null;
            if (previewMenu != null) {
                removeView(previewMenu);
            }
            previewMenu = null;
        }
        BaseFragment now = getLastFragment();
        if (now == null) {
            if (onLastFragmentFinished != null) {
                onLastFragmentFinished.run();
            } else {
                parentActivity.finish();
            }
            return;
        }
        if (now.fragmentView == null || now.fragmentView.getParent() == null) {
            addView(attachViews(now), 0, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
        if (resumed) {
            now.onResume();
        }
        now.onBecomeFullyVisible();
    }

    @Override
    public void finishPreviewFragment() {
        if (isInPreviewMode()) {
            closeLastFragment(false);
        }
    }

    /** Turns the previewed fragment into a normal one: the fragment under it is hidden. */
    @Override
    public void expandPreviewFragment() {
        BaseFragment last = getLastFragment();
        if (last == null || !last.isInPreviewMode()) {
            return;
        }
        last.setInPreviewMode(false);
        if (previewBackground != null) {
            removeView(previewBackground);
            previewBackground = null;
        }
        if (previewMenu != null) {
            removeView(previewMenu);
            previewMenu = null;
        }
        if (fragmentsStack.size() > 1) {
            BaseFragment below = fragmentsStack.get(fragmentsStack.size() - 2);
            detachViews(below);
            below.onBecomeFullyHidden();
        }
    }

    @Override
    public void applyTheme() {
        themeAnimationValue = 1f;
        for (BaseFragment fragment : new ArrayList<>(fragmentsStack)) {
            applyTheme(fragment);
        }
    }

    /** Colours a fragment (and its action bar) by the active theme through its descriptions. */
    public static void applyTheme(BaseFragment fragment) {
        ActionBar bar = fragment.getActionBar();
        if (bar != null) {
            bar.setBackgroundColor(fragment.getThemedColor(Theme.key_actionBarDefault));
            bar.setItemsColor(fragment.getThemedColor(Theme.key_actionBarDefaultIcon), false);
            bar.setTitleColor(fragment.getThemedColor(Theme.key_actionBarDefaultTitle));
        }
        ArrayList<ThemeDescription> descriptions = fragment.getThemeDescriptions();
        if (descriptions != null) {
            for (ThemeDescription description : descriptions) {
                description.setColor(fragment.getThemedColor(description.getCurrentKey()));
            }
        }
    }

    @Override
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        int count = last ? fragmentsStack.size() : fragmentsStack.size() - 1;
        for (int i = 0; i < count; i++) {
            fragmentsStack.get(i).clearViews();
        }
        if (showLastAfter) {
            showLastFragment();
        }
    }

    @Override
    public boolean onBackPressed() {
        BaseFragment last = getLastFragment();
        if (last == null) {
            return false;
        }
        ActionBar bar = last.getActionBar();
        if (bar != null && bar.isSearchFieldVisible()) {
            bar.closeSearchField();
            return true;
        }
        if (bar != null && bar.isActionModeShowed()) {
            bar.hideActionMode();
            return true;
        }
        if (last.isInPreviewMode()) {
            finishPreviewFragment();
            return true;
        }
        if (!last.onBackPressed(true)) {
            return true;
        }
        if (fragmentsStack.size() > 1) {
            closeLastFragment(true);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        resumed = true;
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onResume();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onPause();
        }
    }
}
