package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A round check box: a filled circle with a tick when checked, a ring when not. */
public class CheckBox2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    private Theme.ResourcesProvider resourcesProvider;
    private int size;
    private boolean checked;
    private boolean drawUnchecked = true;
    private int backgroundKey = Theme.key_checkbox;
    private int background2Key = Theme.key_windowBackgroundWhite;
    private int checkKey = Theme.key_checkboxCheck;
    private int backgroundType;

    public CheckBox2(Context context, int sz) {
        this(context, sz, null);
    }

    /** The layouts' form: the ring's size is the 21dp of a list row. */
    public CheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(21, null);
    }

    public CheckBox2(Context context, int sz, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        init(sz, resourcesProvider);
    }

    private void init(int sz, Theme.ResourcesProvider resourcesProvider) {
        size = sz;
        this.resourcesProvider = resourcesProvider;
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The theme keys of the checked fill, the ring's background and the tick. */
    public void setColor(int background, int background2, int check) {
        backgroundKey = background;
        background2Key = background2;
        checkKey = check;
        invalidate();
    }

    public void setDrawUnchecked(boolean value) {
        drawUnchecked = value;
        invalidate();
    }

    public void setDrawBackgroundAsArc(int type) {
        backgroundType = type;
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
        float radius = Math.min(AndroidUtilities.dp(size), Math.min(getMeasuredWidth(), getMeasuredHeight())) / 2f - AndroidUtilities.dp(1);
        float cx = getMeasuredWidth() / 2f, cy = getMeasuredHeight() / 2f;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Theme.getColor(backgroundKey, resourcesProvider));
            canvas.drawCircle(cx, cy, radius, paint);
            checkPaint.setColor(Theme.getColor(checkKey, resourcesProvider));
            checkPaint.setStrokeWidth(AndroidUtilities.dp(1.9f));
            checkPath.reset();
            checkPath.moveTo(cx - radius * 0.45f, cy);
            checkPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            checkPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(checkPath, checkPaint);
        } else if (drawUnchecked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Theme.getColor(background2Key, resourcesProvider));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AndroidUtilities.dp(1.5f));
            paint.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon, resourcesProvider));
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
