/*
 * Mutable holder pairing a language, the source and translated text, and a provider name.
 */
package app.translation;

public class TranslationInfo {
    public String language;
    public String originalText;
    public String translatedText;
    public String provider;
}
