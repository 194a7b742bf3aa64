package org.telegram.ui.Components;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

/** A run of styled text from a message's entities: bold, italic, mono, strike, underline, spoiler. */
public class TextStyleSpan extends MetricAffectingSpan {

    public static final int FLAG_STYLE_BOLD = 1;
    public static final int FLAG_STYLE_ITALIC = 2;
    public static final int FLAG_STYLE_MONO = 4;
    public static final int FLAG_STYLE_STRIKE = 8;
    public static final int FLAG_STYLE_UNDERLINE = 16;
    public static final int FLAG_STYLE_QUOTE = 32;
    public static final int FLAG_STYLE_MENTION = 64;
    public static final int FLAG_STYLE_URL = 128;
    public static final int FLAG_STYLE_SPOILER = 256;

    /** The styles of a run, where it starts and ends, and the entity it came from. */
    public static class TextStyleRun {
        public int flags;
        public int start;
        public int end;
        public TLRPC.MessageEntity urlEntity;

        public TextStyleRun() {
        }

        public TextStyleRun(TextStyleRun run) {
            flags = run.flags;
            start = run.start;
            end = run.end;
            urlEntity = run.urlEntity;
        }

        public Typeface getTypeface() {
            if ((flags & FLAG_STYLE_MONO) != 0) {
                return Typeface.MONOSPACE;
            }
            boolean bold = (flags & FLAG_STYLE_BOLD) != 0;
            boolean italic = (flags & FLAG_STYLE_ITALIC) != 0;
            if (bold && italic) {
                return Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
            }
            if (bold) {
                return AndroidUtilities.bold();
            }
            if (italic) {
                return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            }
            return null;
        }

        public void applyStyle(TextPaint p) {
            Typeface typeface = getTypeface();
            if (typeface != null) {
                p.setTypeface(typeface);
            }
            if ((flags & FLAG_STYLE_UNDERLINE) != 0) {
                p.setFlags(p.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            if ((flags & FLAG_STYLE_STRIKE) != 0) {
                p.setFlags(p.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    private final TextStyleRun style;

    public TextStyleSpan(TextStyleRun run) {
        style = run;
    }

    public TextStyleRun getTextStyleRun() {
        return style;
    }

    public int getStyleFlags() {
        return style.flags;
    }

    public boolean isSpoiler() {
        return (style.flags & FLAG_STYLE_SPOILER) != 0;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        style.applyStyle(p);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        style.applyStyle(p);
    }
}
