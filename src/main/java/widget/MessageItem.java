package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.drawable.SkinManager;
import skin.DividerProvider;
/**
 * The skinned text view: its background, text and hint colours are resources that it takes from
 * the current skin, again on each skin change.
 */
public class MessageItem extends AppCompatTextView implements DividerProvider {
    private int backgroundResId;
    private int textColorResId;
    private int hintColorResId;

    public MessageItem(Context context) {
        this(context, null);
    }

    public MessageItem(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MessageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundResId = SkinManager.resourceOf(context, attrs, android.R.attr.background, defStyleAttr);
        textColorResId = SkinManager.resourceOf(context, attrs, android.R.attr.textColor, defStyleAttr);
        hintColorResId = SkinManager.resourceOf(context, attrs, android.R.attr.textColorHint, defStyleAttr);
        takeSkin();
    }

    @Override
    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        super.setBackgroundResource(resId);
        takeSkin();
    }

    /** Sets the text colour by resource, which each skin change takes again. */
    public void setTextColorRes(int resId) {
        textColorResId = resId;
        takeSkin();
    }

    @Override
    public void applySkin() {
        takeSkin();
    }

    private void takeSkin() {
        SkinManager.applyBackground(this, backgroundResId);
        SkinManager.applyTextColor(this, textColorResId, hintColorResId);
    }
}
