/*
 * Static fallbacks for RichEditText.Listener callbacks, each taking the listener and editor and
 * ignoring both. The four boolean callbacks (onTab, onPaste, onBackspaceAtStart and onSelectAll)
 * return false, and the rest do nothing. RichTextCell$3 routes its onPaste and onTab here, so its
 * editor gets false for both.
 */
package org.telegram.ui.iv;

import android.text.Editable;

public abstract class RichEditTextListenerHelper {

    public static void onTextWillChange(RichEditText.Listener listener, RichEditText editText, int start, int count) {
    }

    /**
     * shiftTab is not read, so Tab and Shift+Tab both get false.
     */
    public static boolean onTab(RichEditText.Listener listener, RichEditText editText, boolean shiftTab) {
        return false;
    }

    public static boolean onPaste(RichEditText.Listener listener, RichEditText editText) {
        return false;
    }

    public static boolean onBackspaceAtStart(RichEditText.Listener listener, RichEditText editText) {
        return false;
    }

    public static void onTextChanged(RichEditText.Listener listener, RichEditText editText, Editable text) {
    }

    public static boolean onSelectAll(RichEditText.Listener listener, RichEditText editText) {
        return false;
    }

    public static void onEnterPressed(RichEditText.Listener listener, RichEditText editText) {
    }

    public static void onSelectionChanged(RichEditText.Listener listener, RichEditText editText, int selStart, int selEnd) {
    }

    public static void onBackspaceOnEmpty(RichEditText.Listener listener, RichEditText editText) {
    }

    public static void onLockedInsert(RichEditText.Listener listener, RichEditText editText, CharSequence imageTag) {
    }

    public static void onRequestWindowFocusable(RichEditText.Listener listener, RichEditText editText, boolean focusable) {
    }
}
