/*
 * Static helpers that build LinearLayout and FrameLayout layout params from dp values. Widths and
 * heights pass through toPixelSize, so negative size constants such as MATCH_PARENT and
 * WRAP_CONTENT are kept, while non-negative sizes are converted with AutoSizeEtx.dp. Margins
 * always go straight through AutoSizeEtx.dp, with no check for negatives. The class is abstract
 * and has only static members, so it is never instantiated.
 */
package com.lanmerex.widget;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanmerex.common.AutoSizeEtx;

public abstract class LayoutParamsFactory {
    /**
     * Margins are given in dp, and gravity sets the child's own gravity inside its LinearLayout
     * parent.
     */
    public static LinearLayout.LayoutParams createLinearParamsWithMargins(int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams contentP = new LinearLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height)
        );
        contentP.setMargins(AutoSizeEtx.dp(left), AutoSizeEtx.dp(top), AutoSizeEtx.dp(right), AutoSizeEtx.dp(bottom));
        contentP.gravity = gravity;
        return contentP;
    }


    /**
     * A float height allows fractional dp; the fraction is dropped only by the final cast in
     * toPixelSize.
     */
    public static FrameLayout.LayoutParams createFrameParams(int width, float height) {
        return new FrameLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height)
        );
    }


    /**
     * The gravity goes to the FrameLayout constructor; margins are set as left, top, right and
     * bottom, which do not mirror in right-to-left layouts.
     */
    public static FrameLayout.LayoutParams createFrameParamsWithMargins(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams iconP = new FrameLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height),
                gravity
        );
        iconP.setMargins(
                AutoSizeEtx.dp(left),
                AutoSizeEtx.dp(top),
                AutoSizeEtx.dp(right),
                AutoSizeEtx.dp(bottom)
        );
        return iconP;
    }

    public static FrameLayout.LayoutParams createGravityFrameParams(int width, int height, int frameLayoutGravity) {
        FrameLayout.LayoutParams warpFrameP = new FrameLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height),
                frameLayoutGravity
        );
        return warpFrameP;
    }

    /**
     * Start and end margins are used here, so they swap sides in right-to-left layouts, unlike the
     * left and right margins in createFrameParamsWithMargins.
     */
    public static FrameLayout.LayoutParams createFrameParamsWithStartEnd(int width, float height, int gravity, float start, float top, float end, float bottom) {
        FrameLayout.LayoutParams iconP = new FrameLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height),
                gravity
        );
        iconP.setMarginStart(AutoSizeEtx.dp(start));
        iconP.topMargin = (AutoSizeEtx.dp(top));
        iconP.setMarginEnd(AutoSizeEtx.dp(end));
        iconP.bottomMargin = (AutoSizeEtx.dp(bottom));
        return iconP;
    }

    /**
     * The weight is applied alongside the given sizes; a width of 0 lets the weight alone decide
     * the horizontal share.
     */
    public static LinearLayout.LayoutParams createWeightedLinearParams(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height),
                weight
        );

    }

    public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height)
        );
    }

    public static LinearLayout.LayoutParams createLinearParamsWithMarginValues(int width, int height, float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height)
        );
        params.setMargins(
                AutoSizeEtx.dp(left),
                AutoSizeEtx.dp(top),
                AutoSizeEtx.dp(right),
                AutoSizeEtx.dp(bottom)
        );
        return params;
    }

    public static LinearLayout.LayoutParams createGravityLinearParams(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height)
        );
        params.gravity = gravity;
        return params;
    }

    /**
     * Both sizes are floats, so fractional dp values are allowed before conversion.
     */
    public static LinearLayout.LayoutParams createWeightedSizeParams(float width, float height, float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                toPixelSize(width),
                toPixelSize(height)
        );
        params.weight = weight;
        return params;
    }

    // Negative values (MATCH_PARENT / WRAP_CONTENT) pass through unchanged; others are converted from dp
    private static int toPixelSize(float size) {
        float localSize;
        if (size < 0) {
            localSize = size;
        } else {
            localSize = AutoSizeEtx.dp(size);
        }
        // The cast drops any fraction. For example, -1 comes back as -1, while 10 comes back as
        // AutoSizeEtx.dp(10) truncated to an int.
        return (int) localSize;
    }

}
