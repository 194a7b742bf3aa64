/*
 * Stand-in for skin-support's SkinCompatCardView (skin.support, not served): a CardView whose card
 * background colour resource comes from the current skin and is taken again on each skin change.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import app.drawable.SkinManager;
import skin.DividerProvider;

public class SkinCompatCardView extends CardView implements DividerProvider {
    private final SkinCompatBackgroundHelper backgroundHelper;
    private final int cardBackgroundResId;

    public SkinCompatCardView(Context context) {
        this(context, null);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cardBackgroundResId = SkinManager.resourceOf(context, attrs, androidx.cardview.R.attr.cardBackgroundColor, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this, this, attrs, defStyleAttr);
        applyCardBackground();
    }

    private void applyCardBackground() {
        if (cardBackgroundResId != 0) {
            setCardBackgroundColor(SkinManager.getColorStateList(getContext(), cardBackgroundResId));
        }
    }

    @Override
    public void applySkin() {
        applyCardBackground();
    }
}
