package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;

import app.languageid.LanguageIdentifier;
import app.languageid.TranslationOptions;

/**
 * Stand-in for ML Kit's language identifier, whose model no registry here serves: it tells no
 * language apart and answers "und" (undetermined) for every text.
 */
public final class LanguageIdentifierImpl implements LanguageIdentifier {
    @Override
    public Task identifyLanguage(String text) {
        return Tasks.forResult("und");
    }

    @Override
    public void close() {
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return OptionalModuleUtils.EMPTY_FEATURES;
    }

    /** The factory that the identifier's component hands out. */
    public static final class OooO00o_2 {
        public LanguageIdentifier OooO00o(TranslationOptions options) {
            return new LanguageIdentifierImpl();
        }
    }
}
