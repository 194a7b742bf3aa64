/*
 * Checked exception with a fixed message for text that was already translated.
 */
package com.lanmerex.gpt;

public final class ReTranslateException extends Exception {
    public ReTranslateException() {
        super("The text to translate has been translated!");
    }
}
