package org.telegram.ui;

import android.content.Context;

import org.telegram.messenger.ApplicationLoader;

/** The language settings: here, whether messages are translated by themselves. */
public class LanguageSelectActivity {

    public static boolean getAutoTranslate() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getBoolean("translate_chat_button", false);
    }

    public static void setAutoTranslate(boolean value) {
        ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit().putBoolean("translate_chat_button", value).apply();
    }
}
