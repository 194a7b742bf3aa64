/*
 * Static fallbacks for RichTextCell.Delegate callbacks, each taking the delegate first and never
 * reading it. Three supply layout sizes: a fixed leading width, a fixed inner padding, and a
 * list-number width measured from the row. The boolean callbacks return false and the rest do
 * nothing.
 */
package org.telegram.ui.iv;

import android.graphics.Paint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public abstract class RichTextDelegateHelper {

    public static void onRequestWindowFocusable(RichTextCell.Delegate delegate, RichEditText editText, boolean focusable) {
    }

    public static void onTextWillChange(RichTextCell.Delegate delegate, BlockRow row, int start, int count) {
    }

    /**
     * Returns the same width for every row; row is not read.
     */
    public static int getLeadingWidth(RichTextCell.Delegate delegate, BlockRow row) {
        return AndroidUtilities.dp(11f);
    }

    public static int measureNumberWidth(RichTextCell.Delegate delegate, BlockRow row, Paint paint) {
        // A null row is measured as if numbered 1, giving "1.".
        String s = (row != null ? row.num : 1) + ".";
        // The measured width is rounded up, given a dp(10) margin and floored at dp(28). For
        // example, if "12." measures 15.2 px, ceil gives 16, and the result is 16 plus dp(10)
        // unless dp(28) is larger.
        return Math.max(AndroidUtilities.dp(28f), (int) Math.ceil(paint.measureText(s)) + AndroidUtilities.dp(10f));
    }

    public static int getInnerPadding(RichTextCell.Delegate delegate, BlockRow row) {
        // Fixed padding, the same for every row.
        return AndroidUtilities.dp(8f);
    }

    public static boolean onIndent(RichTextCell.Delegate delegate, BlockRow row, boolean shiftTab) {
        return false;
    }

    public static void onLockedInsert(RichTextCell.Delegate delegate, CharSequence imageTag) {
    }

    public static void onTextChanged(RichTextCell.Delegate delegate, BlockRow row) {
    }

    public static void onEnter(RichTextCell.Delegate delegate, BlockRow row) {
    }

    public static void onViewClicked(RichTextCell.Delegate delegate, BlockRow row, View view) {
    }

    public static boolean onBackspaceAtStart(RichTextCell.Delegate delegate, BlockRow row) {
        return false;
    }

    public static boolean onSelectAll(RichTextCell.Delegate delegate, BlockRow row) {
        return false;
    }

    public static boolean onPaste(RichTextCell.Delegate delegate, BlockRow row, RichEditText editText) {
        return false;
    }

    public static void onSlashSuggest(RichTextCell.Delegate delegate, RichTextCell cell, String query) {
    }

    public static void onCheckboxToggled(RichTextCell.Delegate delegate, BlockRow row, boolean checked) {
    }

    public static void onCommand(RichTextCell.Delegate delegate, BlockRow row, int commandId) {
    }
}
