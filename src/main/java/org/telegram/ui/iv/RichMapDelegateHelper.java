/*
 * Static fallbacks for RichMapCell.Delegate callbacks, each taking the delegate first and ignoring
 * it. onSelectAll returns false. The other six methods do nothing, and that includes onCommand
 * with its commandId and slashStart.
 */
package org.telegram.ui.iv;

public abstract class RichMapDelegateHelper {

    public static void onCommand(RichMapCell.Delegate delegate, BlockRow row, int commandId, int slashStart) {
    }

    public static boolean onSelectAll(RichMapCell.Delegate delegate, BlockRow row) {
        return false;
    }

    public static void onRequestWindowFocusable(RichMapCell.Delegate delegate, RichEditText editText, boolean focusable) {
    }

    public static void onLockedInsert(RichMapCell.Delegate delegate, CharSequence imageTag) {
    }

    public static void onEnter(RichMapCell.Delegate delegate, BlockRow row) {
    }

    public static void onBackspace(RichMapCell.Delegate delegate, BlockRow row) {
    }

    public static void onBackspaceOnEmpty(RichMapCell.Delegate delegate, BlockRow row) {
    }
}
