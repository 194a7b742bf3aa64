package org.telegram.ui;

import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemOptions;

/** The full-screen preview of a sticker or emoji on long press; its host answers through the delegate. */
public class ContentPreviewViewer {

    /** What the screen that opens a preview answers and is told; each answer defaults to {@link StickerPreviewDelegateUtils}. */
    public interface ContentPreviewViewerDelegate {
        default boolean canSendSticker(TLRPC.Document document) {
            return StickerPreviewDelegateUtils.canSendSticker(this, document);
        }

        default void showTooltip(CharSequence cs, String str, Utilities.Callback callback) {
            StickerPreviewDelegateUtils.showTooltip(this, cs, str, callback);
        }

        default boolean isLongPressEnabled() {
            return StickerPreviewDelegateUtils.isLongPressEnabled(this);
        }

        default boolean shouldShowHeader() {
            return StickerPreviewDelegateUtils.shouldShowHeader(this);
        }

        default boolean isDismissable() {
            return StickerPreviewDelegateUtils.isDismissable(this);
        }

        default boolean isVisible() {
            return StickerPreviewDelegateUtils.isVisible(this);
        }

        default boolean isFullscreen() {
            return StickerPreviewDelegateUtils.isFullscreen(this);
        }

        default boolean isInteractive() {
            return StickerPreviewDelegateUtils.isInteractive(this);
        }

        default void onItemAction(Object obj, Object otherObj, boolean flag, int firstValue, int secondValue) {
            StickerPreviewDelegateUtils.onItemAction(this, obj, otherObj, flag, firstValue, secondValue);
        }

        default void onDocumentAction(TLRPC.Document document, String str, Object obj, boolean flag, int firstValue, int secondValue) {
            StickerPreviewDelegateUtils.onDocumentAction(this, document, str, obj, flag, firstValue, secondValue);
        }

        default void onRefresh() {
            StickerPreviewDelegateUtils.onRefresh(this);
        }

        default void onPreviewClosed() {
            StickerPreviewDelegateUtils.onPreviewClosed(this);
        }

        default void onPreviewOpened() {
            StickerPreviewDelegateUtils.onPreviewOpened(this);
        }

        default void onQueryChanged(String str) {
            StickerPreviewDelegateUtils.onQueryChanged(this, str);
        }

        default void onLinkClicked(String str) {
            StickerPreviewDelegateUtils.onLinkClicked(this, str);
        }

        default void onStickerSetAction(TLRPC.StickerSet set, String str) {
            StickerPreviewDelegateUtils.onStickerSetAction(this, set, str);
        }

        default void onDismiss() {
            StickerPreviewDelegateUtils.onDismiss(this);
        }

        default boolean isSupportedType(int type) {
            return StickerPreviewDelegateUtils.isSupportedType(this, type);
        }

        default void showPreviewAction(Object obj, Object otherObj, boolean flag, int firstValue, int secondValue) {
            StickerPreviewDelegateUtils.showPreviewAction(this, obj, otherObj, flag, firstValue, secondValue);
        }

        default void onStickerSaved(TLRPC.Document document) {
            StickerPreviewDelegateUtils.onStickerSaved(this, document);
        }

        default MessageObject getMessageObject() {
            return StickerPreviewDelegateUtils.getMessageObject(this);
        }

        default void onStickerSent(TLRPC.Document document) {
            StickerPreviewDelegateUtils.onStickerSent(this, document);
        }

        default boolean canShowMenu() {
            return StickerPreviewDelegateUtils.canShowMenu(this);
        }

        default boolean canSaveSticker(TLRPC.Document document) {
            return StickerPreviewDelegateUtils.canSaveSticker(this, document);
        }

        default void onStickerSetChanged(TLRPC.InputStickerSet stickerSet, boolean flag) {
            StickerPreviewDelegateUtils.onStickerSetChanged(this, stickerSet, flag);
        }

        default void onStickerAdded(TLRPC.Document document) {
            StickerPreviewDelegateUtils.onStickerAdded(this, document);
        }

        default void onStickerRemoved(TLRPC.Document document) {
            StickerPreviewDelegateUtils.onStickerRemoved(this, document);
        }

        default void onStickerClicked(TLRPC.Document document) {
            StickerPreviewDelegateUtils.onStickerClicked(this, document);
        }

        default TLRPC.TL_messageMediaPoll getPollMedia() {
            return StickerPreviewDelegateUtils.getPollMedia(this);
        }

        default ItemOptions createItemOptions(ViewGroup fullscreenView, View fromView) {
            return StickerPreviewDelegateUtils.createItemOptions(this, fullscreenView, fromView);
        }

        default boolean isMenuVisible() {
            return StickerPreviewDelegateUtils.isMenuVisible(this);
        }

        default boolean isSelectionEnabled() {
            return StickerPreviewDelegateUtils.isSelectionEnabled(this);
        }

        default void onStickerIndexChanged(TLRPC.Document document, Integer index) {
            StickerPreviewDelegateUtils.onStickerIndexChanged(this, document, index);
        }

        default TLRPC.PollAnswer getPollAnswer() {
            return StickerPreviewDelegateUtils.getPollAnswer(this);
        }

        default boolean canOpenPreview() {
            return StickerPreviewDelegateUtils.canOpenPreview(this);
        }

        default boolean isEditable() {
            return StickerPreviewDelegateUtils.isEditable(this);
        }

        default boolean isAnimating() {
            return StickerPreviewDelegateUtils.isAnimating(this);
        }

        default void onPreviewDismissed() {
            StickerPreviewDelegateUtils.onPreviewDismissed(this);
        }

        default String getStickerText(boolean flag) {
            return StickerPreviewDelegateUtils.getStickerText(this, flag);
        }

        default void onStringAction(String str) {
            StickerPreviewDelegateUtils.onStringAction(this, str);
        }

        default boolean canShowDetails(TLRPC.Document document) {
            return StickerPreviewDelegateUtils.canShowDetails(this, document);
        }

        default Boolean getPremiumStatus(TLRPC.Document document) {
            return StickerPreviewDelegateUtils.getPremiumStatus(this, document);
        }

        default void onImportingSticker(SendMessagesHelper.ImportingSticker sticker) {
            StickerPreviewDelegateUtils.onImportingSticker(this, sticker);
        }

        default boolean canAddSticker(TLRPC.Document document) {
            return StickerPreviewDelegateUtils.canAddSticker(this, document);
        }
    }
}
