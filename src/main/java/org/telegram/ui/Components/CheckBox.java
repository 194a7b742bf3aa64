package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A round check box with colours of its own: the fill when checked and the tick. */
public class CheckBox extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Theme.getColor(Theme.key_checkbox);
    private int checkColor = Theme.getColor(Theme.key_checkboxCheck);
    private boolean checked;

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int backgroundColor, int check) {
        color = backgroundColor;
        checkColor = check;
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
        float radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2f - AndroidUtilities.dp(1);
        float cx = getMeasuredWidth() / 2f, cy = getMeasuredHeight() / 2f;
        paint.setStrokeWidth(AndroidUtilities.dp(1.5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(checkColor);
            canvas.drawLine(cx - radius * 0.45f, cy, cx - radius * 0.1f, cy + radius * 0.35f, paint);
            canvas.drawLine(cx - radius * 0.1f, cy + radius * 0.35f, cx + radius * 0.45f, cy - radius * 0.3f, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon));
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
