/*
 * Static fallbacks for RichTableCell.Delegate callbacks, each taking the delegate first and
 * ignoring it. onSelectAll returns false, while onEnter, onRequestWindowFocusable, onLockedInsert
 * and onTextWillChange do nothing.
 */
package org.telegram.ui.iv;

public abstract class RichTableDelegateHelper {

    public static void onEnter(RichTableCell.Delegate delegate, BlockRow row) {
    }

    public static void onRequestWindowFocusable(RichTableCell.Delegate delegate, RichEditText editText, boolean focusable) {
    }

    public static boolean onSelectAll(RichTableCell.Delegate delegate, BlockRow row) {
        return false;
    }

    public static void onLockedInsert(RichTableCell.Delegate delegate, CharSequence imageTag) {
    }

    public static void onTextWillChange(RichTableCell.Delegate delegate, BlockRow row, int start, int count) {
    }
}
