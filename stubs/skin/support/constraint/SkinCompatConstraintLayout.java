/*
 * Stand-in for skin-support's SkinCompatConstraintLayout (skin.support, not served): a ConstraintLayout whose background resource
 * comes from the current skin and is taken again on each skin change.
 */
package skin.support.constraint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import skin.DividerProvider;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatConstraintLayout extends ConstraintLayout implements DividerProvider {
    private final SkinCompatBackgroundHelper backgroundHelper;

    public SkinCompatConstraintLayout(Context context) {
        this(context, null);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
