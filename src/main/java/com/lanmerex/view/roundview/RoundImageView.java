package com.lanmerex.view.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.roundcorner.RoundCornerHelper;
import widget.TintableImageView;

/** A skinned image view whose picture is masked to rounded corners (or a circle) by RoundCornerHelper. */
public class RoundImageView extends TintableImageView {
    private final RoundCornerHelper corners = new RoundCornerHelper();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        corners.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        corners.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        corners.beginLayer(canvas);
        super.draw(canvas);
        corners.draw(canvas, getDrawableState());
    }
}
