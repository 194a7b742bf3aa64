package app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import skin.DividerProvider;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public final class SkinFrameView extends SimpleComponent implements RefreshFooter, DividerProvider {
    public SkinFrameView(Context context, AttributeSet attrs, int baseline) {
        super(context, attrs, baseline);
        // Same default as SkinTextView, so both styled views start in the same spinner style.
        this.mSpinnerStyle = SpinnerStyle.Translate;
    }

    /**
     * Intentionally empty; skin changes leave this view untouched.
     */
    @Override
    public void applySkin() {
    }
}
