package org.telegram.messenger;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.ArrayList;

/**
 * Emoji in text: where they stand (whole sequences with their modifiers, joiners and flags), and
 * whether a text is made of emoji only. They are drawn by the system's emoji font.
 */
public class Emoji {

    /** One emoji in a text: its place and its characters. */
    public static class EmojiSpanRange {
        public int start;
        public int end;
        public CharSequence code;

        public EmojiSpanRange(int start, int end, CharSequence code) {
            this.start = start;
            this.end = end;
            this.code = code;
        }
    }

    private static boolean isEmojiBase(int cp) {
        return cp >= 0x1F000 && cp <= 0x1FAFF
                || cp >= 0x2600 && cp <= 0x27BF
                || cp >= 0x2300 && cp <= 0x23FF
                || cp >= 0x2B00 && cp <= 0x2BFF
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049 || cp == 0x2122 || cp == 0x2139
                || cp >= 0x2194 && cp <= 0x21AA || cp == 0x24C2 || cp >= 0x25AA && cp <= 0x25FE || cp == 0x3030 || cp == 0x303D
                || cp == 0x3297 || cp == 0x3299;
    }

    private static boolean isModifier(int cp) {
        return cp >= 0x1F3FB && cp <= 0x1F3FF || cp == 0xFE0F || cp == 0xFE0E || cp == 0x20E3 || cp >= 0xE0020 && cp <= 0xE007F;
    }

    private static boolean isRegionalIndicator(int cp) {
        return cp >= 0x1F1E6 && cp <= 0x1F1FF;
    }

    /** The emoji of the text, each sequence (with modifiers, ZWJ joins, keycaps and flags) as one range. */
    public static ArrayList<EmojiSpanRange> parseEmojis(CharSequence cs) {
        ArrayList<EmojiSpanRange> result = new ArrayList<>();
        if (cs == null) {
            return result;
        }
        String s = cs.toString();
        int i = 0;
        int length = s.length();
        while (i < length) {
            int cp = s.codePointAt(i);
            int start = i;
            boolean keycap = (cp >= '0' && cp <= '9' || cp == '#' || cp == '*') && nextIsKeycap(s, i + 1);
            if (!isEmojiBase(cp) && !keycap) {
                i += Character.charCount(cp);
                continue;
            }
            i += Character.charCount(cp);
            if (isRegionalIndicator(cp) && i < length && isRegionalIndicator(s.codePointAt(i))) {
                i += Character.charCount(s.codePointAt(i));
            }
            while (i < length) {
                int next = s.codePointAt(i);
                if (isModifier(next)) {
                    i += Character.charCount(next);
                } else if (next == 0x200D && i + 1 < length) {
                    int joined = s.codePointAt(i + 1);
                    if (isEmojiBase(joined)) {
                        i += 1 + Character.charCount(joined);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            result.add(new EmojiSpanRange(start, i, s.substring(start, i)));
        }
        return result;
    }

    private static boolean nextIsKeycap(String s, int i) {
        if (i < s.length() && s.charAt(i) == 0xFE0F) {
            i++;
        }
        return i < s.length() && s.charAt(i) == 0x20E3;
    }

    /** Whether the text is made of emoji (and spaces) only, and holds at least one. */
    public static boolean fullyConsistsOfEmojis(CharSequence cs) {
        if (cs == null || cs.length() == 0) {
            return false;
        }
        ArrayList<EmojiSpanRange> ranges = parseEmojis(cs);
        if (ranges.isEmpty()) {
            return false;
        }
        int pos = 0;
        for (EmojiSpanRange range : ranges) {
            for (int i = pos; i < range.start; i++) {
                if (!Character.isWhitespace(cs.charAt(i))) {
                    return false;
                }
            }
            pos = range.end;
        }
        for (int i = pos; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Whether the system's emoji font can draw the emoji as one picture. */
    public static boolean isRenderableEmoji(CharSequence code) {
        if (code == null || code.length() == 0) {
            return false;
        }
        Paint paint = new Paint();
        return paint.hasGlyph(code.toString());
    }

    /** The text ready to be drawn with its emoji; the system font draws them, so it is given back as a spannable. */
    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetrics, boolean createNew) {
        if (cs == null) {
            return null;
        }
        if (cs instanceof Spannable && !createNew) {
            return cs;
        }
        return new SpannableString(cs);
    }
}
