package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.Reactions.ReactionsLayoutInBubble;

/** A burst over an emoji status when it changes: a ring that grows and fades where the status is. */
public class AnimatedStatusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int stateSize;
    private final int effectSize;
    private long changeTime;
    private ReactionsLayoutInBubble.VisibleReaction lastReaction;

    public AnimatedStatusView(Context context, int stateSizeDp, int effectSizeDp) {
        super(context);
        stateSize = stateSizeDp;
        effectSize = effectSizeDp;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AndroidUtilities.dp(2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = AndroidUtilities.dp(Math.max(stateSize, effectSize));
        setMeasuredDimension(size, size);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Moves the effect so its centre is at (x, y) of the parent. */
    public void translate(float x, float y) {
        setTranslationX(x - getMeasuredWidth() / 2f);
        setTranslationY(y - getMeasuredHeight() / 2f);
    }

    public void animateChange(ReactionsLayoutInBubble.VisibleReaction reaction) {
        lastReaction = reaction;
        changeTime = System.currentTimeMillis();
        invalidate();
    }

    public ReactionsLayoutInBubble.VisibleReaction getLastReaction() {
        return lastReaction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float t = (System.currentTimeMillis() - changeTime) / 600f;
        if (changeTime == 0 || t >= 1) {
            return;
        }
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (255 * (1 - t)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, AndroidUtilities.dp(stateSize) / 2f + t * AndroidUtilities.dp(effectSize - stateSize) / 2f, paint);
        paint.setAlpha(alpha);
        invalidate();
    }
}
