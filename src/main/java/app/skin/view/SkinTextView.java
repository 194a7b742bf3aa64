/*
 * A pull-to-refresh header built on SimpleComponent that also serves as a DividerProvider. The
 * constructor fixes the spinner style, and applySkin does nothing, so skin switches leave this
 * header as it was drawn.
 */
package app.skin.view;

import android.content.Context;
import android.util.AttributeSet;


import skin.DividerProvider;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class SkinTextView extends SimpleComponent implements RefreshHeader, DividerProvider {
    public SkinTextView(Context context, AttributeSet attrs, int baseline) {
        super(context, attrs, baseline);
        // Start from the translating spinner style, so the style is never null.
        this.mSpinnerStyle = SpinnerStyle.Translate;
    }

    /**
     * Left empty on purpose, so callers can treat this view like any other skinnable view.
     */
    @Override
    public void applySkin() {
    }
}
