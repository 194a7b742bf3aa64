/*
 * Checked exception with a fixed message, raised when AI translation hits a limit.
 */
package com.lanmerex.gpt;

public final class AITranslateToLimitException extends Exception {

    public AITranslateToLimitException() {
        super("Ai translate to limit");
    }
}
