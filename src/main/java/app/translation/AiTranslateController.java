/*
 * Drives AI translation of a single message along a summary, rich-message or plain-text path, and
 * shows one progress dialog at a time. translateMessage first checks that no request for the
 * message is in flight, then hands off to the inherited request helpers, whose callbacks report
 * through NotificationCenter. The dialog is bound to one dialog/message pair held in fields, so
 * result handlers close it only for that pair. Request kinds are plain integers passed to the
 * inherited isPending and cancelRequest.
 */
package app.translation;

import android.app.Activity;

import app.navigation.LaunchActivityProvider;
import app.translate2.PretranslateLoadingDialog;

import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.language.MessageTranslateContentReqBuildHelp;
import com.lanmerex.language.TranslationController;
import com.lanmerex.language.TranslationHandler2;

import java.util.Objects;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public class AiTranslateController extends TranslationHandler2 {

    /**
     * Null whenever no progress dialog is live; the dismiss listener sets it back to null.
     */
    private PretranslateLoadingDialog progressDialog = null;
    /**
     * Together with messageId, names the message the current dialog belongs to; Long.MIN_VALUE and
     * 0 mean none.
     */
    private long dialogId = Long.MIN_VALUE;
    private int messageId;

    public AiTranslateController(int currentAccount, TranslationController translationController) {
        super(currentAccount, translationController);
    }

    /**
     * A non-empty result closes the dialog normally. If the translations then apply, it marks bit
     * 1, stores the language, persists the message and posts aiTranslated; otherwise it shows a
     * failure bulletin. An empty or other-typed reply closes the dialog in error state only when
     * err is set, and otherwise changes nothing.
     */
    private void handleTranslateResult(MessageObject messageObject, MessageObject refMsg, String toLang, TLObject res, TLRPC.TL_error err) {
        if (res instanceof TLRPC.TL_messages_translateResult translateResult) {
            if (!translateResult.result.isEmpty()) {
                dismissProgressFor(messageObject.getDialogId(), messageObject.getId(), false);
                if (MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslations(messageObject, translateResult.result)) {
                    messageObject.messageOwner.translatedToLanguage = toLang;
                    // Sets the text bit read by isMessageTranslated and by the cache checks; the
                    // summary bit 2 is left as it was.
                    messageObject.messageOwner.translatedTextFlag |= 1;
                    getMessagesStorage().updateMessageCustomParams(messageObject.getDialogId(), messageObject.messageOwner);
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.aiTranslated, refMsg, false, true, true, true);
                    return;
                }
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
                return;
            }
        }
        if (err != null) {
            dismissProgressFor(messageObject.getDialogId(), messageObject.getId(), true);
        }
    }

    /**
     * If the message is already translated into the same language with bit 1 set, aiTranslated is
     * posted without a request. A zero return from translateRichText counts as failure and shows
     * the bulletin at once, while a nonzero one leaves the outcome to the callback.
     */
    private void translateRichMessage(MessageObject messageObject, MessageObject refMsg, String targetLanguage) {
        if (messageObject.isTranslated() && Objects.equals(targetLanguage, messageObject.messageOwner.translatedToLanguage) &&
                (messageObject.messageOwner.translatedTextFlag & 1) != 0) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.aiTranslated, refMsg, false, true, true, true);
            return;
        }
        boolean isSuccess = false;
        if (translateRichText(messageObject, targetLanguage, err -> {
            if (err == null) {
                dismissProgressFor(messageObject.getDialogId(), messageObject.getId(), false);
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.aiTranslated, refMsg, false, true, true, true);
            } else {
                dismissProgressFor(messageObject.getDialogId(), messageObject.getId(), true);
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
            }
        }) != 0) {
            isSuccess = true;
        }
        if (!isSuccess) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
        }
    }

    /**
     * A null target falls back to TranslationController's default. If that is also null or empty,
     * no request is made and the failure bulletin is shown. On success, aiTranslated is posted
     * with true as its second argument, where the text paths pass false.
     */
    private void translateSummary(MessageObject messageObject, MessageObject refMsg, String targetLanguage) {
        if (targetLanguage == null) {
            targetLanguage = TranslationController.getTargetLanguage();
        }

        boolean isSuccess = false;
        if (targetLanguage != null && !targetLanguage.isEmpty()) {
            if (translateSummaryText(messageObject, targetLanguage, err -> {
                if (err == null) {
                    dismissProgressFor(messageObject.getDialogId(), messageObject.getId(), false);
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.aiTranslated, refMsg, true, true, true, true);
                } else {
                    dismissProgressFor(messageObject.getDialogId(), messageObject.getId(), true);
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
                }
            }) != 0) {
                isSuccess = true;
            }
        }
        if (!isSuccess) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
        }
    }

    /**
     * With showError set and the dialog visible, the dialog stays up and switches to state 3. In
     * every other case it is dismissed, which fires the listener that clears the tracked pair.
     */
    private void dismissProgress(boolean showError) {
        if (progressDialog == null) return;
        if (showError && progressDialog.isShowing()) {
            progressDialog.setState(3);
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Tests the bit matching what the message currently shows. For example, with flag 2 and
     * summarizedOpen false, only bit 1 is tested, so the result is false.
     */
    public static boolean isMessageTranslated(MessageObject messageObject) {
        if (messageObject == null || messageObject.messageOwner == null) return false;
        // bit 1 marks a translated text, bit 2 a translated summary
        int translatedTextFlag = messageObject.messageOwner.translatedTextFlag;
        if (!messageObject.messageOwner.summarizedOpen) {
            return (translatedTextFlag & 1) != 0;
        } else {
            return (translatedTextFlag & 2) != 0;
        }
    }

    /**
     * Does nothing if a dialog is already showing or no launch Activity is available, so at most
     * one dialog is live. The dialog's callback dismisses the dialog first and then runs
     * afterReved.
     */
    private void showProgressThen(Runnable afterReved) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        LaunchActivityProvider content = MainEntranceHelper.getILaunchActivity();
        if (content == null) return;
        Activity context = content.getActivity();
        if (context == null) return;
        progressDialog = new PretranslateLoadingDialog(context);
        progressDialog.setTextResId(R.string.AiCalibrating);
        progressDialog.setDelayMillis(2_000L);
        progressDialog.setState(0);
        progressDialog.setOnDismissListener(dialog -> {
            progressDialog = null;
            dialogId = Long.MIN_VALUE;
            messageId = 0;
        });
        progressDialog.setCallback(() -> {
            dismissProgress(false);
            afterReved.run();
        });
        progressDialog.show();
    }

    /**
     * Ignores calls for any message other than the one the dialog was opened for, so a late reply
     * cannot close another message's dialog.
     */
    private void dismissProgressFor(long dialogIdL, int messageIdL, boolean isError) {
        if (this.dialogId == dialogIdL && this.messageId == messageIdL) {
            dismissProgress(isError);
        }
    }

    /**
     * Opens the progress dialog only while a kind 4, 5 or 6 request is pending for this message.
     * The pair is recorded first so dismissProgressFor can match it, and the dialog's callback
     * later calls resetAiState for the same message.
     */
    @Override
    protected void onRequestFinished(long dialogId, int msgId) {
        if (isPending(4, dialogId, msgId) ||
                isPending(5, dialogId, msgId) ||
                isPending(6, dialogId, msgId)) {
            this.dialogId = dialogId;
            this.messageId = msgId;
            showProgressThen(() -> resetAiState(dialogId, msgId));
        }
    }

    public void resetAiState(long dialogId, int msgId) {
        // Captured before the cancel calls below, so whether the dialog is closed depends on the
        // state before cancelling.
        boolean isTranslateLikePending = isPending(4, dialogId, msgId) ||
                isPending(5, dialogId, msgId) ||
                isPending(6, dialogId, msgId);
        cancelRequest(4, dialogId, msgId);
        cancelRequest(5, dialogId, msgId);
        cancelRequest(2, dialogId, msgId);
        cancelRequest(6, dialogId, msgId);
        if (isTranslateLikePending) {
            dismissProgressFor(dialogId, msgId, false);
        }
    }

    /**
     * Reports whether a request for this message is already in flight, which makes
     * translateMessage return early. Kinds 2 and 6 count only while the summary is open, kind 5
     * only for rich messages, and kind 4 in every case.
     */
    public boolean isAiProcessed(MessageObject messageObject) {
        if (messageObject == null || messageObject.messageOwner == null) return false;

        if (messageObject.messageOwner.summarizedOpen) {
            // "summarizedOpen == true and translating" state
            if (isPending(2, messageObject.getDialogId(), messageObject.getId()) ||
                    isPending(6, messageObject.getDialogId(), messageObject.getId())) {
                return true;
            }
        }

        if (isPending(4, messageObject.getDialogId(), messageObject.getId())) {
            return true;
        }

        if (messageObject.messageOwner.rich_message != null) {
            if (isPending(5, messageObject.getDialogId(), messageObject.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears the tracked pair even when no dialog exists, since in that case the dismiss listener
     * never runs.
     */
    public void reset2() {
        dismissProgress(false);
        dialogId = Long.MIN_VALUE;
        messageId = 0;
    }

    /**
     * Null messages, messages without an owner and messages with a request in flight are dropped
     * silently. Non-translatable plain messages are dropped too, with no bulletin.
     */
    public void translateMessage(MessageObject messageObject, MessageObject refMsg, String targetLanguage) {
        if (messageObject == null) return;
        if (messageObject.messageOwner == null) return;
        if (isAiProcessed(messageObject)) return;

        if (messageObject.messageOwner.summarizedOpen) {
            translateSummary(messageObject, refMsg, targetLanguage);
            return;
        }

        if (TranslationController.isTranslatable(messageObject)) {
            long dialogId = messageObject.getDialogId();
            if (messageObject.messageOwner.rich_message != null) {
                translateRichMessage(messageObject, refMsg, targetLanguage);
                return;
            } else {
                // Same cache check as translateRichMessage: a matching language with bit 1 set
                // skips the request. Unlike translateSummary, this path does not default a null
                // target language.
                if (messageObject.isTranslated() && Objects.equals(targetLanguage, messageObject.messageOwner.translatedToLanguage) &&
                        (messageObject.messageOwner.translatedTextFlag & 1) != 0) {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.aiTranslated, refMsg, false, true, true, true);
                    return;
                }
                TLRPC.TL_messages_translateText request = new TLRPC.TL_messages_translateText();
                request.flags |= 2;
                request.peer = getMessagesController().getInputPeer(dialogId);
                request.id.add(messageObject.getId());
                request.to_lang = TranslationController.normalizeLanguageCode(targetLanguage);
                request.text = MessageTranslateContentReqBuildHelp.INSTANCE.collectTranslatableTexts(messageObject);
                translateTextRequest(messageObject, request, (res, err) -> {
                    handleTranslateResult(messageObject, refMsg, targetLanguage, res, err);
                });
            }
        }
    }
}
