/*
 * Checked exception whose message is always the fixed text "no content".
 */
package com.lanmerex.widget;

public final class NoResultCallbackException extends Exception{
    public NoResultCallbackException() {
        super("no content");
    }
}
