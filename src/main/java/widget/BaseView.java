package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.drawable.SkinManager;
import skin.DividerProvider;
/** The skinned linear layout: its background resource comes from the current skin. */
public class BaseView extends LinearLayout implements DividerProvider {
    private int backgroundResId;
    private Object data;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /** The item that the row shows (a list's holder binds it); a subclass draws from getData(). */
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public void applySkin() {
        takeSkin();
    }

    private void takeSkin() {
        SkinManager.applyBackground(this, backgroundResId);
    }
}
