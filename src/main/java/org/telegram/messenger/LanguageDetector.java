package org.telegram.messenger;

import java.util.Locale;

/**
 * Tells the language of a text from the scripts its letters belong to (a text in Latin letters
 * is taken for the user's own language when that one is written in Latin letters, else English).
 */
public class LanguageDetector {

    public interface StringCallback {
        void run(String str);
    }

    public interface ExceptionCallback {
        void run(Exception e);
    }

    public static boolean hasSupport() {
        return true;
    }

    public static void detectLanguage(String text, StringCallback onSuccess) {
        detectLanguage(text, onSuccess, null);
    }

    public static void detectLanguage(String text, StringCallback onSuccess, ExceptionCallback onFail) {
        try {
            String language = detect(text);
            if (onSuccess != null) {
                onSuccess.run(language);
            }
        } catch (Exception e) {
            if (onFail != null) {
                onFail.run(e);
            }
        }
    }

    /** The language code of the text ("und" when it has no letters). */
    static String detect(String text) {
        if (text == null) {
            return "und";
        }
        int[] counts = new int[10];
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) {
                continue;
            }
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            switch (script) {
                case HAN:
                    counts[0]++;
                    break;
                case HIRAGANA:
                case KATAKANA:
                    counts[1]++;
                    break;
                case HANGUL:
                    counts[2]++;
                    break;
                case CYRILLIC:
                    counts[3]++;
                    break;
                case ARABIC:
                    counts[4]++;
                    break;
                case HEBREW:
                    counts[5]++;
                    break;
                case THAI:
                    counts[6]++;
                    break;
                case DEVANAGARI:
                    counts[7]++;
                    break;
                case GREEK:
                    counts[8]++;
                    break;
                default:
                    counts[9]++;
                    break;
            }
        }
        int best = -1;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0 && (best == -1 || counts[i] > counts[best])) {
                best = i;
            }
        }
        if (counts[1] > 0 && (best == 0 || best == 1)) {
            return "ja";
        }
        switch (best) {
            case 0:
                return "zh";
            case 2:
                return "ko";
            case 3:
                return "ru";
            case 4:
                return "ar";
            case 5:
                return "he";
            case 6:
                return "th";
            case 7:
                return "hi";
            case 8:
                return "el";
            case 9: {
                String own = Locale.getDefault().getLanguage();
                return own.equals("zh") || own.equals("ja") || own.equals("ko") || own.equals("ru") || own.equals("ar") ? "en" : own;
            }
            default:
                return "und";
        }
    }
}
