/*
 * Fallbacks for RichQuoteAuthorCell.Delegate: onEnterPressed and onRequestWindowFocusable ignore
 * their arguments and do nothing.
 */
package org.telegram.ui.iv;

public abstract class RichQuoteAuthorDelegateHelper {

    public static void onEnterPressed(RichQuoteAuthorCell.Delegate delegate, BlockRow row) {
    }

    public static void onRequestWindowFocusable(RichQuoteAuthorCell.Delegate delegate, RichEditText editText, boolean focusable) {
    }
}
