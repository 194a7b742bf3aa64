package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** Grey placeholder rows, pulsing, where a list is still loading: avatars and lines of text. */
public class FlickerLoadingView extends View {

    public static final int DIALOG_TYPE = 1;
    public static final int PHOTOS_TYPE = 2;
    public static final int FILES_TYPE = 3;
    public static final int AUDIO_TYPE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int viewType = DIALOG_TYPE;
    private boolean isSingleCell;
    private long startTime = System.currentTimeMillis();

    public FlickerLoadingView(Context context) {
        this(context, null);
    }

    public FlickerLoadingView(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
    }

    private boolean runAnim = true;

    /** Whether the rows pulse; still rows otherwise. */
    public void setRunAnim(boolean value) {
        runAnim = value;
        invalidate();
    }

    private float speed = 1200;

    /** The length of one pulse of the rows, in ms: the smaller, the faster they pulse. */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setViewType(int type) {
        viewType = type;
        invalidate();
    }

    public int getViewType() {
        return viewType;
    }

    public void setIsSingleCell(boolean value) {
        isSingleCell = value;
    }

    private int rowHeight() {
        switch (viewType) {
            case PHOTOS_TYPE:
                return AndroidUtilities.dp(100);
            case FILES_TYPE:
            case AUDIO_TYPE:
                return AndroidUtilities.dp(56);
            default:
                return AndroidUtilities.dp(72);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isSingleCell) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float phase = ((System.currentTimeMillis() - startTime) % (long) speed) / speed;
        float alpha = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * phase));
        paint.setColor(Theme.multAlpha(Theme.getColor(Theme.key_windowBackgroundGray), alpha));
        int h = rowHeight();
        int width = getMeasuredWidth();
        for (int top = 0; top < getMeasuredHeight(); top += h) {
            float cy = top + h / 2f;
            if (viewType == PHOTOS_TYPE) {
                rect.set(AndroidUtilities.dp(2), top + AndroidUtilities.dp(2), width / 3f - AndroidUtilities.dp(2), top + h - AndroidUtilities.dp(2));
                canvas.drawRect(rect, paint);
                continue;
            }
            float radius = h * 0.35f;
            canvas.drawCircle(AndroidUtilities.dp(10) + radius, cy, radius, paint);
            float left = AndroidUtilities.dp(20) + radius * 2;
            rect.set(left, cy - AndroidUtilities.dp(14), left + (width - left) * 0.5f, cy - AndroidUtilities.dp(4));
            canvas.drawRoundRect(rect, AndroidUtilities.dp(4), AndroidUtilities.dp(4), paint);
            rect.set(left, cy + AndroidUtilities.dp(4), left + (width - left) * 0.75f, cy + AndroidUtilities.dp(14));
            canvas.drawRoundRect(rect, AndroidUtilities.dp(4), AndroidUtilities.dp(4), paint);
            if (isSingleCell) {
                break;
            }
        }
        if (runAnim && getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
