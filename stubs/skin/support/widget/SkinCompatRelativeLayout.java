/*
 * Stand-in for skin-support's SkinCompatRelativeLayout (skin.support, not served): a RelativeLayout whose background resource
 * comes from the current skin and is taken again on each skin change.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import skin.DividerProvider;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatRelativeLayout extends RelativeLayout implements DividerProvider {
    private final SkinCompatBackgroundHelper backgroundHelper;

    public SkinCompatRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinCompatRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
