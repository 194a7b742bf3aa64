/*
 * Stand-in for skin-support's SkinCompatFrameLayout (skin.support, not served): a FrameLayout whose background resource
 * comes from the current skin and is taken again on each skin change.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import skin.DividerProvider;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatFrameLayout extends FrameLayout implements DividerProvider {
    private final SkinCompatBackgroundHelper backgroundHelper;

    public SkinCompatFrameLayout(Context context) {
        this(context, null);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this, this, attrs, defStyleAttr);
        backgroundHelper.applySkin();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        backgroundHelper.applySkin();
    }
}
