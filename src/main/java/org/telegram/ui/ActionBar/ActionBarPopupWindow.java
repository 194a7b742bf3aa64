package org.telegram.ui.ActionBar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import org.telegram.messenger.AndroidUtilities;

/** A popup menu window whose content is an {@link ActionBarPopupWindowLayout}. */
public class ActionBarPopupWindow extends PopupWindow {

    /** The rounded card of a popup menu: the views added to it are stacked in a column. */
    public static class ActionBarPopupWindowLayout extends FrameLayout {

        public boolean shownFromBottom;
        private final LinearLayout linearLayout;
        private final Drawable backgroundDrawable;
        private final Theme.ResourcesProvider resourcesProvider;
        private int backAlpha = 255;

        public ActionBarPopupWindowLayout(Context context) {
            this(context, 0, null, 0);
        }

        public ActionBarPopupWindowLayout(Context context, Theme.ResourcesProvider resourcesProvider) {
            this(context, 0, resourcesProvider, 0);
        }

        public ActionBarPopupWindowLayout(Context context, int resId, Theme.ResourcesProvider resourcesProvider) {
            this(context, resId, resourcesProvider, 0);
        }

        public ActionBarPopupWindowLayout(Context context, int resId, Theme.ResourcesProvider resourcesProvider, int flags) {
            super(context);
            this.resourcesProvider = resourcesProvider;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(AndroidUtilities.dp(6));
            background.setColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuBackground, resourcesProvider));
            backgroundDrawable = background;
            setBackground(backgroundDrawable);
            setPadding(0, AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4));
            ScrollView scrollView = new ScrollView(context);
            scrollView.setVerticalScrollBarEnabled(false);
            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(linearLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            super.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addView(View child) {
            linearLayout.addView(child);
        }

        @Override
        public void addView(View child, ViewGroup.LayoutParams params) {
            linearLayout.addView(child, params);
        }

        public void removeInnerViews() {
            linearLayout.removeAllViews();
        }

        public int getItemsCount() {
            return linearLayout.getChildCount();
        }

        public View getItemAt(int index) {
            return linearLayout.getChildAt(index);
        }

        public void setBackgroundColor(int color) {
            if (backgroundDrawable instanceof GradientDrawable) {
                ((GradientDrawable) backgroundDrawable).setColor(color);
            }
        }

        public void setBgAlpha(int alpha) {
            backAlpha = alpha;
            backgroundDrawable.setAlpha(alpha);
            invalidate();
        }

        public int getBgAlpha() {
            return backAlpha;
        }

        public Theme.ResourcesProvider getResourcesProvider() {
            return resourcesProvider;
        }
    }

    public ActionBarPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public ActionBarPopupWindow(Context context) {
        super(context);
    }

    public void setLayoutInScreen(boolean value) {
        setIsLaidOutInScreen(value);
    }

    /** Dims the screen behind the popup once it is shown. */
    public void dimBehind() {
        View container = getContentView().getRootView();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) params;
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.2f;
            WindowManager wm = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(container, p);
        }
    }

    public void startAnimation() {
        if (getContentView() instanceof ActionBarPopupWindowLayout) {
            startAnimation((ActionBarPopupWindowLayout) getContentView(), true).start();
        }
    }

    /** The appearing animation of a popup menu: it fades and slides in; started by the caller when not started here. */
    public static AnimatorSet startAnimation(ActionBarPopupWindowLayout content, boolean start) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, AndroidUtilities.dp(content.shownFromBottom ? 5 : -5), 0));
        set.setDuration(150);
        return set;
    }

    public void dismiss(boolean animated) {
        super.dismiss();
    }
}
