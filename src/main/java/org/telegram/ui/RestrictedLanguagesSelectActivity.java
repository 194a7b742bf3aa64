package org.telegram.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;

import java.util.HashSet;
import java.util.Set;

/** The languages that are not to be translated ("do not translate"): the app's language by default. */
public class RestrictedLanguagesSelectActivity {

    private static HashSet<String> restrictedLanguages;

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static HashSet<String> getRestrictedLanguages() {
        if (restrictedLanguages == null) {
            restrictedLanguages = new HashSet<>();
            Set<String> saved = preferences().getStringSet("translate_button_restricted_languages", null);
            if (saved != null) {
                restrictedLanguages.addAll(saved);
            } else {
                String current = LocaleController.getCurrentLanguageCode();
                restrictedLanguages.add(current == null ? "en" : current.split("_")[0]);
            }
        }
        return restrictedLanguages;
    }

    public static void setRestrictedLanguages(HashSet<String> languages) {
        restrictedLanguages = new HashSet<>(languages);
        preferences().edit().putStringSet("translate_button_restricted_languages", restrictedLanguages).apply();
    }
}
