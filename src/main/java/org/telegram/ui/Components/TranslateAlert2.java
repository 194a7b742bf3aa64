package org.telegram.ui.Components;

import android.text.TextUtils;

import org.telegram.messenger.LocaleController;

import java.util.Locale;

/** The names of translation languages, as a user reads them. */
public class TranslateAlert2 {

    /** The name of a language code in the app's language, or null for an unknown code. */
    public static String languageName(String code) {
        return languageName(code, null);
    }

    public static String languageName(String code, boolean[] accusative) {
        if (TextUtils.isEmpty(code) || "und".equals(code) || "auto".equals(code)) {
            return null;
        }
        Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
        Locale current = currentLocale();
        String name = locale.getDisplayName(current);
        if (TextUtils.isEmpty(name) || name.equalsIgnoreCase(code)) {
            return null;
        }
        if (accusative != null && accusative.length > 0) {
            accusative[0] = false;
        }
        return name;
    }

    /** The name of a language code in that language itself, or in English when asked. */
    public static String systemLanguageName(String code, boolean inEnglish) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
        String name = locale.getDisplayName(inEnglish ? Locale.ENGLISH : locale);
        return TextUtils.isEmpty(name) || name.equalsIgnoreCase(code) ? null : name;
    }

    public static String capitalFirst(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    private static Locale currentLocale() {
        String code = LocaleController.getCurrentLanguageCode();
        return TextUtils.isEmpty(code) ? Locale.getDefault() : Locale.forLanguageTag(code);
    }
}
