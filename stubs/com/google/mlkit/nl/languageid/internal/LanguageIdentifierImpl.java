package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;
import java.util.List;

import app.languageid.LanguageIdentifier;
import app.languageid.TranslationOptions;

/**
 * Stand-in for ML Kit's language identifier, whose model no registry here serves: it hands the text
 * on to the served language detector (com.optimaize.languagedetector, with its built-in language
 * profiles) and answers the most likely language's code when its probability reaches the options'
 * confidence threshold (ML Kit's default 0.5 where none is set), else "und" (undetermined).
 */
public final class LanguageIdentifierImpl implements LanguageIdentifier {
    private static final float DEFAULT_THRESHOLD = 0.5f;
    private static LanguageDetector detector;
    private final float threshold;

    LanguageIdentifierImpl(TranslationOptions options) {
        Float threshold = options.getConfidenceThreshold();
        this.threshold = threshold != null ? threshold : DEFAULT_THRESHOLD;
    }

    private static synchronized LanguageDetector detector() throws IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn()).build();
        }
        return detector;
    }

    @Override
    public Task identifyLanguage(String text) {
        try {
            List<DetectedLanguage> languages = detector().getProbabilities(
                    CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
            // The detector lists the likely languages, most likely first.
            return Tasks.forResult(!languages.isEmpty() && languages.get(0).getProbability() >= threshold
                    ? languages.get(0).getLocale().getLanguage() : "und");
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() {
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return OptionalModuleUtils.EMPTY_FEATURES;
    }

    /** The factory that the identifier's component hands out. */
    public static final class Factory {
        public LanguageIdentifier create(TranslationOptions options) {
            return new LanguageIdentifierImpl(options);
        }
    }
}
