package com.lanmerex.view.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.roundcorner.RoundCornerHelper;
import skin.support.constraint.SkinCompatConstraintLayout;

/** A skinned constraint layout whose content is masked to rounded corners by RoundCornerHelper. */
public class RoundConstraintLayout extends SkinCompatConstraintLayout {
    private final RoundCornerHelper corners = new RoundCornerHelper();
    private float radius;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        corners.init(context, attrs, this);
    }

    public float getRadius() {
        return radius;
    }

    /** The corner radius in dp, for all four corners. */
    public void setRadius(float radius) {
        this.radius = radius;
        corners.setRadius(radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        corners.onSizeChanged(w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        corners.beginLayer(canvas);
        super.dispatchDraw(canvas);
        corners.draw(canvas, getDrawableState());
    }
}
