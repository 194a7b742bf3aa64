package org.telegram.ui.iv;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.TextStyleSpan;

import java.util.ArrayList;

/**
 * The rich text of a block and the styled text of its editor, one into the other: styles
 * (bold, italic, mono, strike, underline, spoiler, sub- and superscript, marked) become
 * {@link StyleSpan}s, links {@link LinkSpan}s, dates {@link DateSpan}s and inline buttons
 * {@link RichInlineButtonSpan}s.
 */
public final class RichTextStyle {

    public static final int FLAG_BOLD = TextStyleSpan.FLAG_STYLE_BOLD;
    public static final int FLAG_ITALIC = TextStyleSpan.FLAG_STYLE_ITALIC;
    public static final int FLAG_MONO = TextStyleSpan.FLAG_STYLE_MONO;
    public static final int FLAG_STRIKE = TextStyleSpan.FLAG_STYLE_STRIKE;
    public static final int FLAG_UNDERLINE = TextStyleSpan.FLAG_STYLE_UNDERLINE;
    public static final int FLAG_SPOILER = TextStyleSpan.FLAG_STYLE_SPOILER;
    public static final int FLAG_SUBSCRIPT = 16384;
    public static final int FLAG_SUPERSCRIPT = 32768;
    public static final int FLAG_MARKED = 65536;

    private static final int[] FLAGS = {FLAG_BOLD, FLAG_ITALIC, FLAG_MONO, FLAG_STRIKE, FLAG_UNDERLINE, FLAG_SPOILER, FLAG_SUBSCRIPT, FLAG_SUPERSCRIPT, FLAG_MARKED};

    private static final Class<?>[] RUN_SPANS = {StyleSpan.class, LinkSpan.class, DateSpan.class, RichInlineButtonSpan.class, MathSpan.class};

    private RichTextStyle() {
    }

    /** One style over a run of text. */
    public static class StyleSpan extends MetricAffectingSpan {
        public final int flag;

        public StyleSpan(int flag) {
            this.flag = flag;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
            if (flag == FLAG_MARKED) {
                paint.bgColor = 0x66ffd54f;
            } else if (flag == FLAG_SPOILER) {
                paint.bgColor = Color.GRAY;
            }
        }

        private void apply(TextPaint paint) {
            Typeface old = paint.getTypeface();
            int style = old != null ? old.getStyle() : Typeface.NORMAL;
            switch (flag) {
                case FLAG_BOLD:
                    paint.setTypeface(Typeface.create(old, style | Typeface.BOLD));
                    break;
                case FLAG_ITALIC:
                    paint.setTypeface(Typeface.create(old, style | Typeface.ITALIC));
                    break;
                case FLAG_MONO:
                    paint.setTypeface(Typeface.create(Typeface.MONOSPACE, style));
                    break;
                case FLAG_STRIKE:
                    paint.setStrikeThruText(true);
                    break;
                case FLAG_UNDERLINE:
                    paint.setUnderlineText(true);
                    break;
                case FLAG_SUBSCRIPT:
                    paint.setTextSize(paint.getTextSize() * 0.75f);
                    paint.baselineShift += (int) (paint.ascent() / -3);
                    break;
                case FLAG_SUPERSCRIPT:
                    paint.setTextSize(paint.getTextSize() * 0.75f);
                    paint.baselineShift -= (int) (paint.ascent() / -2);
                    break;
            }
        }
    }

    /** A link over a run of text: a web address, or mailto:/tel: for e-mail and phone links. */
    public static class LinkSpan extends CharacterStyle {
        public final String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(paint.linkColor);
            paint.setUnderlineText(true);
        }
    }

    /** A date (unix time) shown as the run's text. */
    public static class DateSpan extends CharacterStyle {
        public final int date;

        public DateSpan(int date) {
            this.date = date;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(paint.linkColor);
        }
    }

    // ---------------------------------------------------------------- rich text -> spannable

    public static CharSequence toSpannable(TL_iv.RichText text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        append(out, text);
        return out;
    }

    private static void append(SpannableStringBuilder out, TL_iv.RichText text) {
        if (text == null || text instanceof TL_iv.textEmpty) {
            return;
        }
        if (text instanceof TL_iv.textPlain) {
            String s = ((TL_iv.textPlain) text).text;
            if (s != null) {
                out.append(s);
            }
            return;
        }
        if (text instanceof TL_iv.textConcat) {
            for (TL_iv.RichText part : text.texts) {
                append(out, part);
            }
            return;
        }
        int start = out.length();
        append(out, text.text);
        int end = out.length();
        Object span = null;
        int flag = flagOf(text);
        if (flag != 0) {
            span = new StyleSpan(flag);
        } else if (text instanceof TL_iv.textUrl) {
            span = new LinkSpan(text.url);
        } else if (text instanceof TL_iv.textEmail) {
            span = new LinkSpan("mailto:" + text.email);
        } else if (text instanceof TL_iv.textPhone) {
            span = new LinkSpan("tel:" + text.phone);
        } else if (text instanceof TL_iv.textDate) {
            span = new DateSpan(text.date);
        } else if (text instanceof TL_iv.textButton) {
            span = new RichInlineButtonSpan((TL_iv.textButton) text);
        }
        if (span != null && end > start) {
            out.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int flagOf(TL_iv.RichText text) {
        if (text instanceof TL_iv.textBold) return FLAG_BOLD;
        if (text instanceof TL_iv.textItalic) return FLAG_ITALIC;
        if (text instanceof TL_iv.textFixed) return FLAG_MONO;
        if (text instanceof TL_iv.textStrike) return FLAG_STRIKE;
        if (text instanceof TL_iv.textUnderline) return FLAG_UNDERLINE;
        if (text instanceof TL_iv.textSubscript) return FLAG_SUBSCRIPT;
        if (text instanceof TL_iv.textSuperscript) return FLAG_SUPERSCRIPT;
        if (text instanceof TL_iv.textMarked) return FLAG_MARKED;
        return 0;
    }

    private static TL_iv.RichText wrap(int flag, TL_iv.RichText inner) {
        TL_iv.RichText out;
        switch (flag) {
            case FLAG_BOLD: out = new TL_iv.textBold(); break;
            case FLAG_ITALIC: out = new TL_iv.textItalic(); break;
            case FLAG_MONO: out = new TL_iv.textFixed(); break;
            case FLAG_STRIKE: out = new TL_iv.textStrike(); break;
            case FLAG_UNDERLINE: out = new TL_iv.textUnderline(); break;
            case FLAG_SUBSCRIPT: out = new TL_iv.textSubscript(); break;
            case FLAG_SUPERSCRIPT: out = new TL_iv.textSuperscript(); break;
            case FLAG_MARKED: out = new TL_iv.textMarked(); break;
            default: return inner;
        }
        out.text = inner;
        return out;
    }

    // ---------------------------------------------------------------- spannable -> rich text

    /** The rich text of styled text: one run per stretch with the same spans. */
    public static TL_iv.RichText fromSpannable(CharSequence text) {
        if (text == null || text.length() == 0) {
            return new TL_iv.textEmpty();
        }
        if (!(text instanceof Spanned)) {
            return plain(text.toString());
        }
        Spanned spanned = (Spanned) text;
        ArrayList<TL_iv.RichText> parts = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int next = text.length();
            for (Class<?> type : RUN_SPANS) {
                next = Math.min(next, spanned.nextSpanTransition(i, text.length(), type));
            }
            TL_iv.RichText run = null;
            MathSpan[] math = spanned.getSpans(i, next, MathSpan.class);
            if (math.length > 0) {
                TL_iv.textFixed fixed = new TL_iv.textFixed();
                fixed.text = plain(math[0].source);
                run = fixed;
            }
            if (run == null) {
                run = plain(text.subSequence(i, next).toString());
                int flags = flagsAt(spanned, i, next);
                for (int flag : FLAGS) {
                    if ((flags & flag) != 0) {
                        run = wrap(flag, run);
                    }
                }
                LinkSpan[] links = spanned.getSpans(i, next, LinkSpan.class);
                DateSpan[] dates = spanned.getSpans(i, next, DateSpan.class);
                RichInlineButtonSpan[] buttons = spanned.getSpans(i, next, RichInlineButtonSpan.class);
                if (links.length > 0) {
                    run = link(links[0].url, run);
                } else if (dates.length > 0) {
                    TL_iv.textDate date = new TL_iv.textDate();
                    date.date = dates[0].date;
                    date.text = run;
                    run = date;
                } else if (buttons.length > 0 && buttons[0].getButton() != null) {
                    TL_iv.textButton source = buttons[0].getButton();
                    TL_iv.textButton button = new TL_iv.textButton();
                    button.text = run;
                    button.type = source.type;
                    button.style = source.style;
                    run = button;
                }
            }
            parts.add(run);
            i = next;
        }
        if (parts.size() == 1) {
            return parts.get(0);
        }
        TL_iv.textConcat concat = new TL_iv.textConcat();
        concat.texts.addAll(parts);
        return concat;
    }

    /** A button's label is kept as plain text. */
    public static String fromSpannable(String text) {
        return text == null ? "" : text;
    }

    private static TL_iv.RichText link(String url, TL_iv.RichText inner) {
        if (url != null && url.startsWith("mailto:")) {
            TL_iv.textEmail email = new TL_iv.textEmail();
            email.email = url.substring(7);
            email.text = inner;
            return email;
        }
        if (url != null && url.startsWith("tel:")) {
            TL_iv.textPhone phone = new TL_iv.textPhone();
            phone.phone = url.substring(4);
            phone.text = inner;
            return phone;
        }
        TL_iv.textUrl out = new TL_iv.textUrl();
        out.url = url == null ? "" : url;
        out.text = inner;
        return out;
    }

    static TL_iv.RichText plain(String s) {
        if (TextUtils.isEmpty(s)) {
            return new TL_iv.textEmpty();
        }
        TL_iv.textPlain p = new TL_iv.textPlain();
        p.text = s;
        return p;
    }

    public static String plainOf(TL_iv.RichText text) {
        return toSpannable(text).toString();
    }

    public static String plainOf(String text) {
        return text == null ? "" : text;
    }

    // ---------------------------------------------------------------- styles on styled text

    /** The styles that every character of [from, to) carries. */
    public static int getStyle(CharSequence text, int from, int to) {
        if (!(text instanceof Spanned) || from >= to) {
            return 0;
        }
        int all = -1;
        for (int i = from; i < to; i++) {
            all &= flagsAt((Spanned) text, i, i + 1);
        }
        return all == -1 ? 0 : all;
    }

    public static boolean hasStyle(CharSequence text, int from, int to, int style) {
        return from < to && (getStyle(text, from, to) & style) == style;
    }

    private static int flagsAt(Spanned text, int from, int to) {
        int flags = 0;
        for (StyleSpan span : text.getSpans(from, to, StyleSpan.class)) {
            if (text.getSpanStart(span) <= from && text.getSpanEnd(span) >= to) {
                flags |= span.flag;
            }
        }
        return flags;
    }

    /** Adds (or removes) the styles of mask on [from, to), keeping one span per run and style. */
    public static void setStyle(Spanned spanned, int from, int to, int mask, boolean add) {
        if (!(spanned instanceof android.text.Spannable)) {
            return;
        }
        android.text.Spannable text = (android.text.Spannable) spanned;
        from = Math.max(0, from);
        to = Math.min(text.length(), to);
        if (from >= to || mask == 0) {
            return;
        }
        for (int flag : FLAGS) {
            if ((mask & flag) == 0) {
                continue;
            }
            boolean[] on = new boolean[text.length()];
            for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
                if (span.flag != flag) {
                    continue;
                }
                for (int i = text.getSpanStart(span); i < text.getSpanEnd(span); i++) {
                    on[i] = true;
                }
                text.removeSpan(span);
            }
            for (int i = from; i < to; i++) {
                on[i] = add;
            }
            int i = 0;
            while (i < on.length) {
                if (!on[i]) {
                    i++;
                    continue;
                }
                int start = i;
                while (i < on.length && on[i]) {
                    i++;
                }
                text.setSpan(new StyleSpan(flag), start, i, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    public static boolean hasLink(CharSequence text, int from, int to) {
        return overlaps(text, from, to, LinkSpan.class);
    }

    public static boolean hasDate(CharSequence text, int from, int to) {
        return overlaps(text, from, to, DateSpan.class);
    }

    public static void removeLink(Editable text, int from, int to) {
        removeOverlapping(text, from, to, LinkSpan.class);
    }

    public static void removeDate(Editable text, int from, int to) {
        removeOverlapping(text, from, to, DateSpan.class);
    }

    private static boolean overlaps(CharSequence text, int from, int to, Class<?> type) {
        if (!(text instanceof Spanned) || from >= to) {
            return false;
        }
        Spanned spanned = (Spanned) text;
        for (Object span : spanned.getSpans(from, to, type)) {
            if (spanned.getSpanStart(span) < to && spanned.getSpanEnd(span) > from) {
                return true;
            }
        }
        return false;
    }

    private static void removeOverlapping(Editable text, int from, int to, Class<?> type) {
        if (text == null || from >= to) {
            return;
        }
        for (Object span : text.getSpans(from, to, type)) {
            if (text.getSpanStart(span) < to && text.getSpanEnd(span) > from) {
                text.removeSpan(span);
            }
        }
    }
}
