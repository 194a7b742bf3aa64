/*
 * Static fallbacks for RichMediaCell.Delegate callbacks, each taking the delegate first and
 * ignoring it. They cover editing events, upload state changes and the options menu. Only two
 * return a value: onSelectAll gives false and createItemOptions gives null. The rest, upload
 * failures included, do nothing.
 */
package org.telegram.ui.iv;

import android.view.View;

import org.telegram.ui.Components.ItemOptions;

public abstract class RichMediaDelegateHelper {

    public static void onLockedInsert(RichMediaCell.Delegate delegate, CharSequence imageTag) {
    }

    public static void onUploadFailed(RichMediaCell.Delegate delegate, BlockRow row, MediaUploadState state) {
    }

    public static void onTextWillChange(RichMediaCell.Delegate delegate, BlockRow row, int start, int count) {
    }

    public static void onUploadStateChanged(RichMediaCell.Delegate delegate, BlockRow row, MediaUploadState state) {
    }

    public static void onTextChanged(RichMediaCell.Delegate delegate, BlockRow row) {
    }

    /**
     * Unlike RichEditTextListenerHelper.onTab, this one is void and hands back no boolean.
     */
    public static void onTab(RichMediaCell.Delegate delegate, RichEditText editText, boolean shiftTab) {
    }

    public static boolean onSelectAll(RichMediaCell.Delegate delegate, BlockRow row) {
        return false;
    }

    /**
     * Returns null regardless of anchor, so callers must check the result before showing any
     * options.
     */
    public static ItemOptions createItemOptions(RichMediaCell.Delegate delegate, View anchor) {
        return null;
    }

    public static void onBackspace(RichMediaCell.Delegate delegate, BlockRow row) {
    }

    public static void onBackspaceAtStart(RichMediaCell.Delegate delegate, BlockRow row) {
    }

    public static void onEnter(RichMediaCell.Delegate delegate, BlockRow row) {
    }
}
