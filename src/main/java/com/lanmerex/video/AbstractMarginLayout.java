/*
 * Image view base that stores an extra top margin and reports it to PlayerTipsLayout through
 * MarginProvider.
 */
package com.lanmerex.video;

import android.content.Context;

import widget.TintableImageView;
public abstract class AbstractMarginLayout extends TintableImageView implements PlayerTipsLayout.MarginProvider{

    public AbstractMarginLayout(Context context) {
        super(context);
    }

    private int realMargin;

    @Override
    public int getExtraTopMargin() {
        return realMargin;
    }

    public final int getRealMargin() {
        return realMargin;
    }

    public final void setRealMargin(int realMargin) {
        // Layout is requested only when the value changes, so setting the same value again does
        // not trigger a layout pass.
        if (this.realMargin != realMargin){
            this.realMargin = realMargin;
            requestLayout();
        }
    }



}
