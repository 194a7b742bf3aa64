/*
 * Stand-in for skin-support's SkinCompatRecyclerView (skin.support, not served): a RecyclerView whose background resource
 * comes from the current skin and is taken again on each skin change.
 */
package skin.androidx;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import skin.DividerProvider;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatRecyclerView extends RecyclerView implements DividerProvider {
    private final SkinCompatBackgroundHelper backgroundHelper;

    public SkinCompatRecyclerView(Context context) {
        this(context, null);
    }

    public SkinCompatRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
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
