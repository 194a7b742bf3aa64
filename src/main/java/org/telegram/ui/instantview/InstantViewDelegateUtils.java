/*
 * Static hooks that each take a RichDetailsCell.Delegate. Every void method has an empty body and
 * ignores its arguments, and canMoveRow returns a constant false, so calls through these helpers
 * change no state.
 */
package org.telegram.ui.instantview;

import org.telegram.ui.iv.BlockRow;
import org.telegram.ui.iv.RichDetailsCell;
import org.telegram.ui.iv.RichEditText;

public abstract class InstantViewDelegateUtils {
    public static void onRowClicked(RichDetailsCell.Delegate delegate, BlockRow blockRow) {
    }

    public static void onRowRemoved(RichDetailsCell.Delegate delegate, BlockRow blockRow) {
    }

    public static void onRowInserted(RichDetailsCell.Delegate delegate, BlockRow blockRow) {
    }

    public static void onEditTextFocusChanged(RichDetailsCell.Delegate delegate, RichEditText richEditText, boolean hasFocus) {
    }

    public static void onTextChanged(RichDetailsCell.Delegate delegate, CharSequence newText) {
    }

    /**
     * Returns false for any delegate and row, including null, because neither argument is read.
     */
    public static boolean canMoveRow(RichDetailsCell.Delegate delegate, BlockRow blockRow) {
        return false;
    }
}
