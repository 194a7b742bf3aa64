package org.telegram.messenger;

import app.languageid.LanguageIdentifierProvider;

/**
 * Tells the language of a text through the app's language identifier (app.languageid), which
 * answers a language code, or "und" when it can't tell.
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

    @SuppressWarnings("unchecked")
    public static void detectLanguage(String text, StringCallback onSuccess, ExceptionCallback onFail) {
        try {
            LanguageIdentifierProvider.getIdentifier().identifyLanguage(text == null ? "" : text)
                    .addOnSuccessListener(Runnable::run, language -> {
                        if (onSuccess != null) {
                            onSuccess.run((String) language);
                        }
                    })
                    .addOnFailureListener(Runnable::run, e -> {
                        if (onFail != null) {
                            onFail.run(e);
                        }
                    });
        } catch (Exception e) {
            if (onFail != null) {
                onFail.run(e);
            }
        }
    }
}
