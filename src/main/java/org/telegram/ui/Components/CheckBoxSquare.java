package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A square check box; a disabled one is drawn faded. */
public class CheckBoxSquare extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private boolean disabled;
    private final boolean isAlert;

    public CheckBoxSquare(Context context, boolean alert) {
        super(context);
        isAlert = alert;
    }

    public CheckBoxSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
        isAlert = false;
    }

    public void setChecked(boolean value, boolean animated) {
        checked = value;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setDisabled(boolean value) {
        disabled = value;
        setAlpha(value ? 0.5f : 1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        float inset = AndroidUtilities.dp(2);
        rect.set(inset, inset, size - inset, size - inset);
        paint.setAlpha(255);
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        int accent = Theme.getColor(isAlert ? Theme.key_dialogRadioBackgroundChecked : Theme.key_checkbox);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(accent);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(2), AndroidUtilities.dp(2), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Theme.getColor(Theme.key_checkboxCheck));
            canvas.drawLine(size * 0.28f, size * 0.5f, size * 0.43f, size * 0.66f, paint);
            canvas.drawLine(size * 0.43f, size * 0.66f, size * 0.72f, size * 0.36f, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon));
            canvas.drawRoundRect(rect, AndroidUtilities.dp(2), AndroidUtilities.dp(2), paint);
        }
    }
}
