package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/** Text in a colour, underlined. */
public class ColorSpanUnderline extends ForegroundColorSpan {

    public ColorSpanUnderline(int color) {
        super(color);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        super.updateDrawState(p);
        p.setUnderlineText(true);
    }
}
