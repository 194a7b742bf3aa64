/*
 * Message-item text view with white, 13dp, centered text that reports a top margin, starting at
 * 16dp, to PlayerTipsLayout through MarginProvider.
 */
package com.lanmerex.video;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.lanmerex.common.AutoSizeEtx;

import widget.MessageItem;
public abstract class AbstractTopMarginTextView extends MessageItem implements PlayerTipsLayout.MarginProvider {
    public AbstractTopMarginTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(13));
        setGravity(Gravity.CENTER);
    }

    private int realTopMargin = AutoSizeEtx.dp(16f);

    @Override
    public int getExtraTopMargin() {
        return realTopMargin;
    }

    public final int getRealTopMargin() {
        return realTopMargin;
    }

    /**
     * Unlike the other margin providers here, this setter does not call requestLayout; nothing in
     * this class schedules a relayout after the value changes.
     */
    public final void setRealTopMargin(int realTopMargin) {
        this.realTopMargin = realTopMargin;
    }



}
