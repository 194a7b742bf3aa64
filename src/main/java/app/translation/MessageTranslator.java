/*
 * Decides whether a message, or each item of a grouped AnnotatedMessageObject, can be translated,
 * then sends it down one of three paths. Messages with an open summary go to summary translation,
 * rich messages go to rich translation, and all others go to a translateText request. That request
 * either names the message by peer and id or carries its text. Progress goes out as
 * timelineTranslating and timelineTranslate notifications addressed to a target message; for
 * grouped items this is the group's annotated object. Pending state is looked up by request kind,
 * dialog id and message id through the superclass.
 */
package app.translation;

import android.text.TextUtils;

import app.channel.registry.AnnotatedMessageObject;

import com.lanmerex.language.MessageTranslateContentReqBuildHelp;
import com.lanmerex.language.TranslationController;
import com.lanmerex.language.TranslationHandler2;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.RestrictedLanguagesSelectActivity;

// Request kinds used with cancelRequest/isPending: 0 plain message, 1 rich message, 2 and 3 summary.
public class MessageTranslator extends TranslationHandler2 {

    public MessageTranslator(int currentAccount, TranslationController parent) {
        super(currentAccount, parent);
    }

    /**
     * Clears all four request kinds for this dialog and message id, whichever path
     * translateInternal took.
     */
    public void cancelTranslations(long dialogId, int messageId) {
        cancelRequest(1, dialogId, messageId);
        cancelRequest(0, dialogId, messageId);
        cancelRequest(2, dialogId, messageId);
        cancelRequest(3, dialogId, messageId);
    }

    /**
     * The target language is read fresh on each call. Passing the message as its own target with
     * expansion on makes a grouped AnnotatedMessageObject fan out to its items.
     */
    public void translateMessage(MessageObject messageObject, boolean useWholeGroup) {
        String targetLanguage = TranslationController.getTargetLanguage();
        translateInternal(messageObject, messageObject, targetLanguage, useWholeGroup, true);
    }

    public boolean canTranslate(MessageObject messageObject) {
        String targetLanguage = TranslationController.getTargetLanguage();
        return canTranslateTo(messageObject, targetLanguage);
    }

    public boolean canTranslateTo(MessageObject messageObject, String language) {
        return isTranslatableTo(messageObject, language, true);
    }

    public void cleanup() {
        clearAll();
    }

    /**
     * For an annotated object with grouped items, this is true if any item is pending. An empty
     * group, or a message that is not annotated, is checked on its own ids.
     */
    public boolean isTranslating(MessageObject messageObject) {
        if (messageObject instanceof AnnotatedMessageObject) {
            AnnotatedMessageObject annotated = (AnnotatedMessageObject) messageObject;
            if (!annotated.getGroupedMessages().isEmpty()) {
                for (MessageObject item : annotated.getGroupedMessages()) {
                    if (isMessagePending(item)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return isMessagePending(messageObject);
    }

    /**
     * With expansion on, any qualifying grouped item makes the answer true. If no item qualifies,
     * the annotated object itself is still checked below rather than returning false.
     */
    public boolean isTranslatableTo(MessageObject messageObject, String language, boolean expandGroupedMessages) {
        if (expandGroupedMessages && messageObject instanceof AnnotatedMessageObject) {
            AnnotatedMessageObject annotated = (AnnotatedMessageObject) messageObject;
            if (!annotated.getGroupedMessages().isEmpty()) {
                for (MessageObject item : annotated.getGroupedMessages()) {
                    // Passes false so grouped items are never expanded a second time.
                    if (isTranslatableTo(item, language, false)) {
                        return true;
                    }
                }
            }
        }
        // Type 17 is excluded here, as it is from in-place requests. A language in the restricted
        // list, or one equal to the target, blocks translation. TextUtils.equals also counts two
        // nulls as equal.
        return TranslationController.isTranslatable(messageObject) &&
                messageObject.type != 17 &&
                !RestrictedLanguagesSelectActivity.getRestrictedLanguages().contains(messageObject.messageOwner.originalLanguage) &&
                !TextUtils.equals(messageObject.messageOwner.originalLanguage, language);
    }

    private void translateInternal(MessageObject messageObject, MessageObject targetMessage, String language, boolean useWholeGroup, boolean allowGroupExpansion) {
        // Each item is translated with the annotated object as its target, so notifications reach
        // the group's object. Passing false stops any further expansion.
        if (allowGroupExpansion && messageObject instanceof AnnotatedMessageObject) {
            AnnotatedMessageObject annotated = (AnnotatedMessageObject) messageObject;
            if (!annotated.getGroupedMessages().isEmpty()) {
                for (MessageObject item : annotated.getGroupedMessages()) {
                    translateInternal(item, messageObject, language, useWholeGroup, false);
                }
                return;
            }
        }
        // The summary check comes before canTranslateTo, so an open summary is sent for
        // translation without the translatability tests.
        if (messageObject != null && messageObject.messageOwner != null && messageObject.messageOwner.summarizedOpen) {
            requestSummaryTranslation(messageObject, targetMessage, language);
            return;
        }
        if (!canTranslateTo(messageObject, language)) {
            return;
        }
        RequestKey requestKey = new RequestKey(messageObject, targetMessage);
        // A kind-0 request already in flight for this dialog and message means nothing new is
        // sent.
        if (isRequestPending(requestKey)) {
            return;
        }
        // A rich message whose kind-1 request is still pending is skipped, so no duplicate rich
        // translation starts.
        if (messageObject.messageOwner.rich_message != null && isPending(1, messageObject.getDialogId(), messageObject.getId())) {
            return;
        }
        // If the message is already translated into this language, only timelineTranslate is
        // posted and no request is made.
        boolean translated = messageObject.isTranslated() && language.equals(messageObject.messageOwner.translatedToLanguage);
        if (translated) {
            getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, targetMessage);
            return;
        }
        // On failure, the rich path posts timelineTranslating again and shows the global failure
        // bulletin; success posts timelineTranslate.
        if (messageObject.messageOwner.rich_message != null) {
            getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, targetMessage);
            translateRichMessageTo(messageObject, language, error -> {
                if (error == null) {
                    getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, targetMessage);
                } else {
                    getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, targetMessage);
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1,
                            LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
                }
            });
            return;
        }
        sendTranslateRequest(requestKey, language, useWholeGroup);
    }

    private void requestSummaryTranslation(MessageObject messageObject, MessageObject targetMessage, String language) {
        getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, targetMessage);
        // Uses the same notification pattern as the rich path: timelineTranslate on success,
        // timelineTranslating plus the failure bulletin on any error.
        translateSummary(messageObject, language, error -> {
            if (error == null) {
                getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, targetMessage);
            } else {
                getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, targetMessage);
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1,
                        LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
            }
        });
    }

    /**
     * Checks the same order that translateInternal routes by: summary kinds 2 or 3 first, then
     * rich kind 1, then plain kind 0.
     */
    private boolean isMessagePending(MessageObject messageObject) {
        if (messageObject != null && messageObject.messageOwner != null && messageObject.messageOwner.summarizedOpen) {
            return isPending(2, messageObject.getDialogId(), messageObject.getId()) ||
                    isPending(3, messageObject.getDialogId(), messageObject.getId());
        }
        if (messageObject != null && messageObject.messageOwner != null && messageObject.messageOwner.rich_message != null) {
            return isPending(1, messageObject.getDialogId(), messageObject.getId());
        }
        // The key's target becomes the message itself; only its dialog and message ids matter for
        // the pending lookup.
        return messageObject != null && isRequestPending(new RequestKey(messageObject, null));
    }

    private void sendTranslateRequest(RequestKey requestKey, String language, boolean useWholeGroup) {
        MessageObject messageObject = requestKey.message;
        // Without a messageOwner there is nothing to send, so timelineTranslate is posted right
        // away.
        if (messageObject.messageOwner == null) {
            getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, requestKey.targetMessage);
            return;
        }
        // For the whole group, the helper collects all texts. Otherwise the list holds one entry
        // with the message's own text and entities.
        ArrayList<TLRPC.TL_textWithEntities> textWithEntities = useWholeGroup ?
                MessageTranslateContentReqBuildHelp.INSTANCE.collectTranslatableTexts(messageObject) : new ArrayList<>(1);
        if (!useWholeGroup) {
            TLRPC.TL_textWithEntities entry = new TLRPC.TL_textWithEntities();
            entry.text = messageObject.messageOwner.message;
            entry.entities = messageObject.messageOwner.entities;
            textWithEntities.add(entry);
        }
        boolean webpage = MessageTranslateContentReqBuildHelp.INSTANCE.isTranslatableWebPage(messageObject);
        // In-place mode needs three things: type other than 17, no open voice transcription, and
        // no translatable web page. For example, a message with its transcription open falls to
        // flag 2 and sends text instead of an id.
        boolean translateInPlace = messageObject.type != 17 &&
                !messageObject.isVoiceTranscriptionOpen() &&
                !webpage;
        TLRPC.TL_messages_translateText req = new TLRPC.TL_messages_translateText();
        req.to_lang = TranslationController.normalizeLanguageCode(language);
        if (translateInPlace) {
            // Flag 1 sends the peer and message id. Flag 2 sends the collected text list.
            req.flags |= 1;
            req.peer = getMessagesController().getInputPeer(requestKey.dialogId);
            req.id.add(requestKey.messageId);
        } else {
            req.flags |= 2;
            req.text = textWithEntities;
        }
        RequestDelegate requestDelegate = (response, error) -> handleTranslateResult(requestKey, language, response, error);
        // Translating is signalled before the request goes out, so the result handler's
        // notification always follows it.
        getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, requestKey.targetMessage);
        // The text list, edit date and translator id are passed along with the request, so the
        // superclass can use them besides req.
        long reqId = translateWithFallback(
                req,
                messageObject,
                textWithEntities,
                requestKey.dialogId,
                requestKey.messageId,
                messageObject.messageOwner.edit_date,
                mParentServer.getTranslatorId(),
                requestDelegate
        );
        // A reqId of 0 means no request was sent. The delegate then runs at once with null
        // response and error, which handleTranslateResult treats as a failure with no bulletin.
        if (reqId != 0L) {
            return;
        }
        requestDelegate.run(null, null);
    }

    private void handleTranslateResult(RequestKey requestKey, String language, TLObject response, TLRPC.TL_error error) {
        MessageObject messageObject = requestKey.message;
        if (response instanceof TLRPC.TL_messages_translateResult) {
            TLRPC.TL_messages_translateResult res = (TLRPC.TL_messages_translateResult) response;
            // Success needs a non-empty result with a first entry that has text, and
            // applyTranslations must accept it.
            if (!res.result.isEmpty() && res.result.get(0) != null && res.result.get(0).text != null) {
                if (MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslations(messageObject, res.result)) {
                    // Records the language, clears bit 0 of translatedTextFlag and saves the
                    // custom params, so the translated state is kept in storage.
                    messageObject.messageOwner.translatedToLanguage = language;
                    messageObject.messageOwner.translatedTextFlag &= ~1;
                    getMessagesStorage().updateMessageCustomParams(requestKey.dialogId, messageObject.messageOwner);
                    getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, requestKey.targetMessage);
                } else {
                    // If applyTranslations rejects the result, translating ends without a
                    // bulletin.
                    getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, requestKey.targetMessage);
                }
                return;
            }
        }
        // Any failure ends the translating state; only an invalid target language shows a bulletin.
        getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, requestKey.targetMessage);
        if (error != null && "TO_LANG_INVALID".equals(error.text)) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1,
                    LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
        }
    }

    /**
     * Checks only the plain kind 0; rich and summary kinds are tested in isMessagePending.
     */
    private boolean isRequestPending(RequestKey requestKey) {
        return isPending(0, requestKey.dialogId, requestKey.messageId);
    }

    /**
     * Keys requests by the message's dialog and message ids; the constant 2 is passed through to
     * DialogMessageKey.
     */
    private static class RequestKey extends DialogMessageKey {
        final MessageObject message;
        final MessageObject targetMessage;

        public RequestKey(MessageObject message, MessageObject targetMessage) {
            super(message.getDialogId(), message.getId(), 2);
            this.message = message;
            // A null target falls back to the message itself, so notifications always have an
            // object.
            this.targetMessage = targetMessage == null ? message : targetMessage;
        }
    }
}
