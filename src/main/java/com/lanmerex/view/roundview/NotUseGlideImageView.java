package com.lanmerex.view.roundview;

import android.content.Context;
import android.util.AttributeSet;

/** The rounded image view of the home tabs; its icons are set directly, not loaded through Glide. */
public class NotUseGlideImageView extends RoundImageView {
    public NotUseGlideImageView(Context context) {
        super(context);
    }

    public NotUseGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotUseGlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
