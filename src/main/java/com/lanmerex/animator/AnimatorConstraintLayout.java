/*
 * ConstraintLayout with skin support that exposes its size as animHeight and animWidth properties,
 * both stored in its LayoutParams. Each setter writes one dimension and requests a new layout, and
 * each getter reads that value back, so a caller can change the size step by step, for example
 * from an animation.
 */
package com.lanmerex.animator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import skin.support.constraint.SkinCompatConstraintLayout;

public class AnimatorConstraintLayout extends SkinCompatConstraintLayout {

    protected AnimatorConstraintLayout() {
        super(null);
    }

    public AnimatorConstraintLayout(Context context) {
        super(context);
    }

    public AnimatorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Keep
    public void setAnimHeight(int value) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Skipping an unchanged value avoids a layout pass; without LayoutParams, before the view
        // is attached to a parent, the call does nothing.
        if (layoutParams != null && layoutParams.height != value) {
            layoutParams.height = value;
            requestLayout();
        }
    }

    @Keep
    public void setAnimWidth(int value) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams.width != value) {
            layoutParams.width = value;
            requestLayout();
        }
    }

    /**
     * Returns 0 when there are no LayoutParams; otherwise the raw height, which can be
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels.
     */
    public int getAnimHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return 0;
        }
        return layoutParams.height;
    }

    public int getAnimWidth() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return 0;
        }
        return layoutParams.width;
    }
}
