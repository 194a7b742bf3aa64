/*
 * Static fallbacks for RichDetailsCell.Delegate callbacks, each taking the delegate first and
 * ignoring it. onSelectAll always returns false, and the other five methods do nothing with their
 * arguments.
 */
package org.telegram.ui.iv;

public abstract class RichDetailsDelegateHelper {

    public static void onLockedInsert(RichDetailsCell.Delegate delegate, CharSequence imageTag) {
    }

    public static boolean onSelectAll(RichDetailsCell.Delegate delegate, BlockRow row) {
        return false;
    }

    public static void onRequestWindowFocusable(RichDetailsCell.Delegate delegate, RichEditText editText, boolean focusable) {
    }

    public static void onBackspace(RichDetailsCell.Delegate delegate, BlockRow row) {
    }

    public static void onEnter(RichDetailsCell.Delegate delegate, BlockRow row) {
    }

    public static void onTextChanged(RichDetailsCell.Delegate delegate, BlockRow row) {
    }
}
