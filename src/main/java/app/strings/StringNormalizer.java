/*
 * Lowercases text with English locale rules so the result does not depend on the device locale,
 * with optional trimming, and null becomes an empty string. Example: normalize(" Ab ", false)
 * gives "ab".
 */
package app.strings;

import java.util.Locale;

public abstract class StringNormalizer {
    public static String toLower(String text) {
        if (text != null) {
            return text.toLowerCase(Locale.ENGLISH);
        }
        return "";
    }

    public static String normalize(String text, boolean lowerOnly) {
        return lowerOnly ? toLower(text) : toLowerTrimmed(text);
    }

    public static String toLowerTrimmed(String text) {
        return toLower(text).trim();
    }
}
