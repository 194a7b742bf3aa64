package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A radio button: a ring, with a dot in the checked colour when checked. */
public class RadioButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = AndroidUtilities.dp(16);
    private int color = Theme.getColor(Theme.key_radioBackground);
    private int checkedColor = Theme.getColor(Theme.key_radioBackgroundChecked);
    private boolean checked;

    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int value) {
        size = value;
        invalidate();
    }

    public void setColor(int unchecked, int checkedValue) {
        color = unchecked;
        checkedColor = checkedValue;
        invalidate();
    }

    public void setCheckedColor(int value) {
        checkedColor = value;
        invalidate();
    }

    public void setChecked(boolean value, boolean animated) {
        checked = value;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(size, Math.min(getMeasuredWidth(), getMeasuredHeight())) / 2f;
        float cx = getMeasuredWidth() / 2f, cy = getMeasuredHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        paint.setColor(checked ? checkedColor : color);
        canvas.drawCircle(cx, cy, radius - AndroidUtilities.dp(1), paint);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius - AndroidUtilities.dp(4), paint);
        }
    }
}
