package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.drawable.SkinManager;
import skin.DividerProvider;
/** The skinned plain view: its background resource comes from the current skin. */
public class DividerItemView extends View implements DividerProvider {
    private int backgroundResId;

    public DividerItemView(Context context) {
        this(context, null);
    }

    public DividerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundResId = SkinManager.resourceOf(context, attrs, android.R.attr.background, defStyleAttr);
        takeSkin();
    }

    @Override
    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        super.setBackgroundResource(resId);
        takeSkin();
    }

    @Override
    public void applySkin() {
        takeSkin();
    }

    private void takeSkin() {
        SkinManager.applyBackground(this, backgroundResId);
    }
}
