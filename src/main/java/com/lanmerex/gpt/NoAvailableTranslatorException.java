/*
 * Checked exception with a fixed message for when no translator is available.
 */
package com.lanmerex.gpt;

public final class NoAvailableTranslatorException extends Exception {
    public NoAvailableTranslatorException() {
        super("No available translator!");
    }
}
