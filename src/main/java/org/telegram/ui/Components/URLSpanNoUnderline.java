package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.URLSpan;

/** A link drawn without an underline (mentions, hashtags, links in messages). */
public class URLSpanNoUnderline extends URLSpan {

    private final TextStyleSpan.TextStyleRun style;

    public URLSpanNoUnderline(String url) {
        this(url, null);
    }

    public URLSpanNoUnderline(String url, TextStyleSpan.TextStyleRun run) {
        super(url != null ? url.replace('\u202E', ' ') : null);
        style = run;
    }

    public TextStyleSpan.TextStyleRun getTextStyleRun() {
        return style;
    }

    @Override
    public void updateDrawState(TextPaint p) {
        int color = p.getColor();
        super.updateDrawState(p);
        if (style != null) {
            style.applyStyle(p);
        }
        p.setUnderlineText(false);
        p.setColor(p.linkColor != 0 ? p.linkColor : color);
    }
}
