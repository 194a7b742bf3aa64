package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import app.drawable.SkinManager;
import skin.DividerProvider;
/**
 * The skinned image view: its background and image resources come from the current skin, and a
 * tint colour set on it stays on the image.
 */
public class TintableImageView extends AppCompatImageView implements DividerProvider {
    private int backgroundResId;
    private int srcResId;

    public TintableImageView(Context context) {
        this(context, null);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundResId = SkinManager.resourceOf(context, attrs, android.R.attr.background, defStyleAttr);
        srcResId = SkinManager.resourceOf(context, attrs, android.R.attr.src, defStyleAttr);
        takeSkin();
    }

    @Override
    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        super.setBackgroundResource(resId);
        takeSkin();
    }

    @Override
    public void setImageResource(int resId) {
        srcResId = resId;
        super.setImageResource(resId);
        takeSkin();
    }

    /** Tints the image with one colour. */
    public void setTinySource(int color) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color));
    }

    @Override
    public void applySkin() {
        takeSkin();
    }

    private void takeSkin() {
        SkinManager.applyBackground(this, backgroundResId);
        if (srcResId != 0) {
            android.graphics.drawable.Drawable drawable = SkinManager.getDrawable(getContext(), srcResId);
            if (drawable != null) {
                super.setImageDrawable(drawable);
            }
        }
    }
}
