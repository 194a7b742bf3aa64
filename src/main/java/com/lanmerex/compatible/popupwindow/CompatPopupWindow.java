package com.lanmerex.compatible.popupwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The app's popup window base: outside touches dismiss it, a shown window runs its start
 * animation, and dismiss(animate) closes it; subclasses give the animations and the dimming.
 */
public class CompatPopupWindow extends PopupWindow {
    protected boolean animationEnabled = true;

    public CompatPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public boolean getAnimationEnabled() {
        return animationEnabled;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        launchStartAnimation();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        launchStartAnimation();
    }

    /** Dims the window behind the popup by the given amount (0-1); the popup must be showing. */
    public void dimBehind(float dim) {
    }

    /** Runs the show animation; called once the popup is shown. */
    public void launchStartAnimation() {
    }

    /** Closes the popup, with the exit animation when asked. */
    public void dismiss(boolean animate) {
        super.dismiss();
    }
}
