/*
 * Builds analytics parameter maps for voice-to-text events. Each report method creates a fresh
 * map. All but reportTargetAction first read the locale from the app bootstrap's providers and
 * store its language code under "language". Some then add an integer code chosen by their
 * argument.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.core2.AppBootstrap;

import app.voice.Voice2TextError;
import app.voice.Voice2TextResult;

public final class AnalyticsEvents {
    /**
     * Single shared instance; the private constructor keeps any other from being made.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    private AnalyticsEvents() {
    }

    public final void reportLanguage() {
        Map analyticsParams = new LinkedHashMap();
        Locale locale = AppBootstrap.INSTANCE.getProviders().getLocale();
        // A null locale or a null language both leave the "language" entry as an empty string, and
        // three other methods repeat this fallback.
        String language = locale != null ? locale.getLanguage() : null;
        if (language == null) {
            language = "";
        }
        analyticsParams.put("language", language);
    }

    public final void reportConvertResult(Voice2TextResult result) {
        Voice2TextError errorMsg = result != null ? result.getErrorMsg() : null;
        // Picks the code from the result's error. DURATION_TOO_LONG gives 200203, any other
        // non-null error gives 200202, and a null result or a null error gives 200201.
        int i = errorMsg == Voice2TextError.DURATION_TOO_LONG ? 200203 : (result != null ? result.getErrorMsg() : null) != null ? 200202 : 200201;
        Map analyticsParams = new LinkedHashMap();
        Locale locale = AppBootstrap.INSTANCE.getProviders().getLocale();
        String language = locale != null ? locale.getLanguage() : null;
        if (language == null) {
            language = "";
        }
        analyticsParams.put("language", language);
        analyticsParams.put("convert_result", Integer.valueOf(i));
    }

    public final void reportOpen() {
        Map analyticsParams = new LinkedHashMap();
        Locale locale = AppBootstrap.INSTANCE.getProviders().getLocale();
        String language = locale != null ? locale.getLanguage() : null;
        if (language == null) {
            language = "";
        }
        analyticsParams.put("language", language);
    }

    public final void reportMessageType(boolean translate) {
        // A translate flag of true maps to 200301 and false maps to 200302.
        int messageTypeCode = translate ? 200301 : 200302;
        Map analyticsParams = new LinkedHashMap();
        Locale locale = AppBootstrap.INSTANCE.getProviders().getLocale();
        String language = locale != null ? locale.getLanguage() : null;
        if (language == null) {
            language = "";
        }
        analyticsParams.put("language", language);
        analyticsParams.put("message_type", Integer.valueOf(messageTypeCode));
    }

    public final void reportTargetAction(boolean translate) {
        int action = translate ? 200102 : 200101;
        // Unlike the other methods, this map has no language entry and is a HashMap, so order is
        // not kept; true gives 200102 and false gives 200101.
        Map analyticsParams = new HashMap();
        analyticsParams.put("target_action", Integer.valueOf(action));
    }
}
