/*
 * Draws a stroked ring with a two-color sweep gradient and spins it by posting itself as a
 * Runnable every 15 ms. Attributes set the colors, the stroke width, and whether spinning starts
 * on attach. onSizeChanged fixes the center and radius that onDraw uses, while run advances
 * rotationAngle and redraws. Detaching removes the pending callback, which stops the loop.
 */
package com.lanmerex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import org.telegram.messenger.R;

public class RingLoadingView extends View implements Runnable {

    private final int defaultStartColor = Color.argb(0xFF, 0xB4, 0xB4, 0xB4);
    private final int defaultEndColor = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);

    private int viewWidth;
    private int viewHeight;
    /**
     * Degrees applied to the canvas each frame. run adds 10 until the value reaches 360 or more,
     * then subtracts 360, giving 1, 11, and so on up to 351, then 361, then 1 again.
     */
    private int rotationAngle = 1;
    private float radius;

    private Paint ringPaint;
    private RectF arcBounds;
    private float ringWidth;
    private int[] gradientColors;
    private boolean autoStart;

    public RingLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs, defStyleAttr);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.75, 2dp gives 5.5
     * + 0.5, which truncates to 6 px.
     */
    public static int dp(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps it at 100 px, and any other mode falls back to 100
     * px; for example, AT_MOST 80 gives 80 and AT_MOST 300 gives 100.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        int width;
        if (mode == MeasureSpec.EXACTLY) {
            width = measureSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            width = Math.min(100, measureSize);
        } else {
            width = 100;
        }
        return width;
    }


    private void initPaint(Context context, AttributeSet attrs, int defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setAntiAlias(true);
        // The gradient is centered at 0,0, which matches onDraw moving the origin to the view
        // center; with null positions, the two colors are spread evenly around the circle.
        Shader shader = new SweepGradient(0, 0, gradientColors, null);
        paint.setShader(shader);
        ringPaint = paint;
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.RingLoadingView, defStyleAttr, 0);
        int startColor = ta.getColor(
                R.styleable.RingLoadingView_rlv_start_color, defaultStartColor);
        int endColor = ta.getColor(R.styleable.RingLoadingView_rlv_end_color, defaultEndColor);
        gradientColors = new int[]{
                startColor,
                endColor
        };
        // The stroke width defaults to 2dp converted to pixels.
        ringWidth = ta.getDimensionPixelSize(R.styleable.RingLoadingView_rlv_ring_width, dp(context, 2));
        autoStart = ta.getBoolean(R.styleable.RingLoadingView_rlv_auto_start, true);
        // Recycling returns the TypedArray to its pool, so it must not be read after this point.
        ta.recycle();
    }

    private void stopAnimation() {
        removeCallbacks(this);
    }

    private void startAnimation() {
        // The first frame is delayed 15 ms; run then reschedules itself with the same delay.
        postDelayed(this, 15);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback ends the self-posting loop, so a detached view stops redrawing.
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //将坐标系移到中间，以圆心作为坐标原点
        canvas.translate(viewWidth / 2, viewHeight / 2);
        //旋转画布
        canvas.rotate(rotationAngle, 0, 0);
        //绘制圆环
        if (arcBounds == null) {
            // The bounds are created once, from the radius known at first draw, and are reused
            // afterwards.
            arcBounds = new RectF(-radius, -radius, radius, radius);
        }
        // A 360-degree sweep draws the full ring, so the spin is visible only through the gradient
        // turning.
        canvas.drawArc(arcBounds, 0, 360, false, ringPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size chosen by super is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int requestWidth = measureSize(widthMeasureSpec);
        int requestHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(requestWidth, requestHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height give the center used by onDraw. The radius is 40% of the shorter side:
        // a 100x80 view gives 80 / 2 * 0.8 = 32 px, which leaves room for the stroke.
        viewWidth = w;
        viewHeight = h;
        //半径取视图宽高较小值的一半  80%大小
        radius = Math.min(w, h) / 2f * 0.8f;
    }

    @Override
    public void run() {
        if (rotationAngle >= 360) {
            rotationAngle -= 360;
        } else {
            rotationAngle += 10;
        }
        invalidate();
        // Reposting after every invalidate keeps the animation running until onDetachedFromWindow
        // removes the callback.
        this.postDelayed(this, 15);
    }
}
