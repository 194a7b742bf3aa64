/*
 * Default implementations of ContentPreviewViewer delegate methods. Each static method takes the
 * delegate as its first argument and ignores every argument. It either does nothing or returns a
 * fixed value: true for shouldShowHeader, isVisible, isFullscreen and canOpenPreview, false for
 * every other boolean query, and null for every method that returns an object. A delegate
 * implementation can forward to these any method it does not define itself.
 */
package org.telegram.ui;

import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemOptions;

public abstract class StickerPreviewDelegateUtils {

    /**
     * False for every document, null included, since the document is never read.
     */
    public static boolean canSendSticker(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {
        return false;
    }

    /**
     * No-op: the text, the string and the callback are all dropped, so the callback is never
     * invoked.
     */
    public static void showTooltip(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, CharSequence cs, String str, Utilities.Callback callback) {

    }

    public static boolean isLongPressEnabled(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;
    }

    /**
     * One of four queries whose default is true rather than false.
     */
    public static boolean shouldShowHeader(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return true;

    }

    public static boolean isDismissable(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;

    }

    public static boolean isVisible(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return true;
    }

    /**
     * True with no condition, like isVisible and canOpenPreview.
     */
    public static boolean isFullscreen(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return true;
    }

    public static boolean isInteractive(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;
    }

    /**
     * No-op for any pair of objects, any flag and any two integer values.
     */
    public static void onItemAction(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, Object obj, Object otherObj, boolean flag, int firstValue, int secondValue) {

    }

    public static void onDocumentAction(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document, String str, Object obj, boolean flag, int firstValue, int secondValue) {

    }

    public static void onRefresh(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {

    }

    public static void onPreviewClosed(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {

    }

    public static void onPreviewOpened(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {

    }
    public static void onQueryChanged(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, String str) {

    }
    public static void onLinkClicked(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, String str) {

    }
    public static void onStickerSetAction(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.StickerSet set, String str) {

    }

    public static void onDismiss(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {

    }

    /**
     * False for every type value, so a delegate using this default treats no type as supported.
     */
    public static boolean isSupportedType(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, int type) {
        return false;
    }
    public static void showPreviewAction(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, Object obj, Object otherObj, boolean flag, int firstValue, int secondValue) {

    }
    public static void onStickerSaved(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {

    }
    /**
     * Null result; a caller reading it has to cope with there being no message object.
     */
    public static MessageObject getMessageObject(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return null;
    }
    public static void onStickerSent(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {

    }
    public static boolean canShowMenu(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;
    }
    public static boolean canSaveSticker(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {
        return false;
    }

    public static void onStickerSetChanged(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.InputStickerSet stickerSet, boolean flag) {

    }

    public static void onStickerAdded(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {

    }

    public static void onStickerRemoved(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {

    }

    public static void onStickerClicked(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {

    }

    public static TLRPC.TL_messageMediaPoll getPollMedia(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return null;
    }

    /**
     * Returns null without building any options, and neither view is touched.
     */
    public static ItemOptions createItemOptions(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, ViewGroup fullscreenView, View fromView) {
        return null;
    }

    public static boolean isMenuVisible(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;
    }

    public static boolean isSelectionEnabled(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;
    }

    /**
     * The index is a boxed Integer and may be null; it is ignored either way.
     */
    public static void onStickerIndexChanged(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document, Integer index) {

    }

    public static TLRPC.PollAnswer getPollAnswer(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return null;
    }

    /**
     * True unconditionally, unlike most queries here.
     */
    public static boolean canOpenPreview(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return true;
    }

    public static boolean isEditable(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;
    }

    public static boolean isAnimating(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {
        return false;
    }

    public static void onPreviewDismissed(ContentPreviewViewer.ContentPreviewViewerDelegate delegate) {

    }

    /**
     * Null for both values of the flag.
     */
    public static String getStickerText(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, boolean flag) {
        return null;
    }

    public static void onStringAction(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, String str) {

    }

    public static boolean canShowDetails(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {
        return false;
    }

    /**
     * The boxed Boolean returned is null, not false, so unboxing it directly would throw
     * NullPointerException.
     */
    public static Boolean getPremiumStatus(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {
        return null;
    }

    /**
     * No-op; the importing sticker is never read.
     */
    public static void onImportingSticker(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, SendMessagesHelper.ImportingSticker sticker) {

    }

    /**
     * False for every document, matching canSendSticker and canSaveSticker.
     */
    public static boolean canAddSticker(ContentPreviewViewer.ContentPreviewViewerDelegate delegate, TLRPC.Document document) {
        return false;

    }
}
