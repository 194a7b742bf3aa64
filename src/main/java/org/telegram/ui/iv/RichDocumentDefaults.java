/*
 * Static fallbacks for RichDocumentCell.Delegate callbacks, each taking the delegate as its first
 * argument and never reading it. The void methods do nothing, onSelectAll returns false, and
 * getSourceMessage returns null whatever the delegate holds.
 */
package org.telegram.ui.iv;

public abstract class RichDocumentDefaults {

    public static boolean onSelectAll(RichDocumentCell.Delegate delegate, BlockRow row) {
        return false;
    }

    public static void onRequestWindowFocusable(RichDocumentCell.Delegate delegate,
                                                RichEditText editText, boolean focusable) {
    }

    public static void onTextChanged(RichDocumentCell.Delegate delegate, BlockRow row) {
    }

    public static void onLockedInsert(RichDocumentCell.Delegate delegate,
                                                CharSequence imageTag) {
    }

    public static void onTextWillChange(RichDocumentCell.Delegate delegate,
                                                   BlockRow row, int start, int count) {
    }

    public static void onBackspace(RichDocumentCell.Delegate delegate, BlockRow row) {
    }

    public static void onEnter(RichDocumentCell.Delegate delegate, BlockRow row) {
    }

    /**
     * A caller relying on this fallback always gets null and has to handle having no source
     * message.
     */
    public static org.telegram.messenger.MessageObject getSourceMessage(RichDocumentCell.Delegate delegate) {
        return null;
    }
}
