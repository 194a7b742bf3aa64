/*
 * Thin per-account front end over TranslationHandler2. Each public translate method forwards its
 * arguments to an inherited request method and turns the long result into a boolean, true when it
 * is nonzero. cancel and cleanup forward to clearAll and reset. The constructor is
 * package-private, so only code in this package can create an instance.
 */
package com.lanmerex.language;

import java.util.List;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

/**
 * 消息翻译器，具体用来将消息翻译成对应用户的语言
 */
public final class MessageTranslator extends TranslationHandler2 {

    MessageTranslator(int accountInstance, TranslationController translationController) {
        super(accountInstance, translationController);
    }

    public void cancel() {
        clearAll();
    }

    /**
     * The callback is handed to summarizeMessage unchanged.
     */
    public boolean translateMessage(MessageObject messageObject, Utilities.Callback callback) {
        long result = summarizeMessage(messageObject, callback);
        return result != 0;
    }

    /**
     * Rejects a missing message, owner or rich message, and a null or empty target, before
     * anything is sent. The target is normalized through TranslationController first, so the
     * inherited call only sees a normalized, non-empty code.
     */
    public boolean translateRichMessage2(MessageObject messageObject, String targetLanguage, RequestDelegate requestDelegate) {
        if (messageObject == null || messageObject.messageOwner == null || messageObject.messageOwner.rich_message == null || targetLanguage == null || targetLanguage.isEmpty()) {
            return false;
        }
        targetLanguage = TranslationController.normalizeLanguageCode(targetLanguage);
        long result = translateRichMessage(messageObject, targetLanguage, requestDelegate);
        return result != 0;
    }

    /**
     * The dialog id, message id and edit date come from the message itself. With
     * translateWithParams the caller supplies them instead. The leading numbers (6 here, 4 there)
     * go to translateRequest as they are.
     */
    public boolean translateMessageText(TLRPC.TL_messages_translateText messageTranslate, MessageObject object, RequestDelegate delegate) {
        TLRPC.TL_messages_translateText translateText = messageTranslate;
        MessageObject messageObject = object;
        RequestDelegate requestDelegate = delegate;
        final long translateRequest = translateRequest(
                6,
                translateText,
                messageObject,
                messageObject.getDialogId(),
                messageObject.getId(),
                messageObject.messageOwner.edit_date,

                requestDelegate
        );

        return translateRequest != 0;
    }

    public boolean translateWithParams(TLRPC.TL_messages_translateText translateText, MessageObject messageObject, long dialogId, int messageId, long editDate, RequestDelegate requestDelegate) {

        final long translateRequest = translateRequest(
                4,
                translateText,
                messageObject,
                dialogId,
                messageId,
                editDate,

                requestDelegate
        );

        return translateRequest != 0;
    }

    public boolean translateText(MessageObject object, String content, Utilities.Callback callback) {
        long result = translateRichMessageTo(object, content, callback);
        return result != 0;
    }

    /**
     * Every argument, including the nullable batchSize, goes to translateWithFallback unchanged.
     */
    public boolean translateBatch(TLRPC.TL_messages_translateText request, MessageObject placeholderMessage, List contentItems, long dialogId, int topMsgId, long flags, Integer batchSize, RequestDelegate delegate) {
        return translateWithFallback(request, placeholderMessage, contentItems, dialogId, topMsgId, flags, batchSize, delegate) != 0;
    }

    public boolean translateCaption(MessageObject object, String content, Utilities.Callback callback) {
        long result = translateSummary(object, content, callback);
        return result != 0;
    }

    public void cleanup() {
        reset();
    }
}
