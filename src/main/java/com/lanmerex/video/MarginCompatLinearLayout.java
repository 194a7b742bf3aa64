/*
 * View base that stores an extra top margin, exposes it to PlayerTipsLayout through
 * MarginProvider, and requests layout whenever it changes.
 */
package com.lanmerex.video;

import android.content.Context;

import androidx.annotation.Keep;

import widget.BaseView;
public class MarginCompatLinearLayout extends BaseView implements PlayerTipsLayout.MarginProvider{
    public MarginCompatLinearLayout(Context context) {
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
        // requestLayout is skipped when the value is unchanged, which matters when an animator
        // sets the same value over several frames.
        if (this.realMargin != realMargin){
            this.realMargin = realMargin;
            requestLayout();
        }
    }

    @Keep
    public final void setRealMarginForAnim(int realMargin){
        setRealMargin(realMargin);
    }
}
