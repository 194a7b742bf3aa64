package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.URLSpan;

/** A text link whose address differs from its text (a link entity of a message). */
public class URLSpanReplacement extends URLSpan {

    private final TextStyleSpan.TextStyleRun style;

    public URLSpanReplacement(String url) {
        this(url, null);
    }

    public URLSpanReplacement(String url, TextStyleSpan.TextStyleRun run) {
        super(url);
        style = run;
    }

    public TextStyleSpan.TextStyleRun getTextStyleRun() {
        return style;
    }

    @Override
    public void updateDrawState(TextPaint p) {
        super.updateDrawState(p);
        if (style != null) {
            style.applyStyle(p);
        }
    }
}
