package strings;

import android.text.TextUtils;

/** Text checks that the callers share. */
public final class StringUtils {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    /**
     * Whether the text holds the other text (ignoring case when asked); the last two arguments are
     * the default-argument mask and marker that the caller passes, and change nothing.
     */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int defaults, Object marker) {
        String a = text.toString();
        String b = other.toString();
        return ignoreCase ? a.toLowerCase().contains(b.toLowerCase()) : a.contains(b);
    }

    /** The text without leading and trailing whitespace, its spans kept. */
    public static CharSequence normalizeText(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
