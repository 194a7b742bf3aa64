/*
 * Keeps one account's per-dialog translation state and drives language detection and translation
 * of messages, summaries, rich messages and stories. Sets of dialog ids record which dialogs are
 * translatable, switched on, or hidden. Two maps hold each dialog's source and target language,
 * and both are saved to the main settings as "id=from>to" entries plus a string set, then read
 * back on the UI thread 150 ms after construction. translateMessage and checkTranslationNeeded
 * decide for each message, and its reply first, whether work is needed, using getDialogToLanguage
 * for the target and reusing cached reply translations. Results are written into the message
 * owner, stored with updateMessageCustomParams and announced through NotificationCenter, while
 * detected languages feed updateTranslatableState, which marks dialogs translatable.
 */
package com.lanmerex.language;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.config.AppConfig;
import com.lanmerex.config.data.SupportTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.network.WrappedException;

import app.translation.DialogMessageKey;
import app.translation.MessageLanguages;
import app.translation.LanguageDetectionQueue;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LanguageDetector;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LanguageSelectActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.RestrictedLanguagesSelectActivity;

/**
 * isPending, cancelRequest, cancelByDialog, translateWithFallback, translateTexts,
 * summarizeMessage, translateSummary, translateRichMessageTo, clearAll and mParentServer are not
 * declared here, so they come from the parent class. Several mutators take the instance lock, but
 * most reads of the sets and maps do not.
 */
public class DialogsTranslateController extends TranslationHandler2 {
    /**
     * Dialogs that may offer translation. They are added by updateTranslatableState, and by loaded
     * settings whose source language is not restricted. isTranslationAvailable and
     * canTranslateDialog read this set, and removeRestrictedDialogs prunes it.
     */
    private final Set<Long> translatableDialogs = new HashSet<>();
    /**
     * Dialogs whose translation is turned off. isTranslationDisabled checks this set before any
     * chat or user full info, and it is persisted as strings under "hidden_translation_at".
     */
    private final Set<Long> hiddenTranslationDialogs = new HashSet<>();
    /**
     * Dialogs with translation switched on. saveTranslationSettings iterates only this set, so a
     * dialog missing from it loses its saved language pair on the next save.
     */
    private final Set<Long> enabledDialogs = new HashSet<>();
    /**
     * Detected or saved source language per dialog. It is filled once per dialog from
     * MessageLanguages after 50 messages, or from settings, and removeRestrictedDialogs compares
     * it against the restricted list.
     */
    private final HashMap<Long, String> dialogFromLanguages = new HashMap<>();
    /**
     * Chosen target language per dialog. A missing entry makes getDialogToLanguage and
     * getTargetLanguage fall back to global settings.
     */
    private final HashMap<Long, String> dialogToLanguages = new HashMap<>();
    /**
     * Scratch id sets per dialog used by updateTranslatableState. An entry is dropped as soon as
     * its dialog is marked translatable, so it only holds dialogs still undecided.
     */
    private final HashMap<Long, TranslationIdSets> dialogPendingStates = new HashMap<>();
    /**
     * Translated reply messages by dialog id, then message id. translateMessage and
     * checkTranslationNeeded reuse these copies for the top-level message with the same id.
     */
    private final HashMap<Long, HashMap<Integer, MessageObject>> pendingTranslatedMessages = new HashMap<>();
    /**
     * Stories whose caption detection is in flight. A key is added before LanguageDetector runs
     * and removed in both callbacks.
     */
    private final HashSet<StoryKey> detectingStories = new HashSet<>();
    /**
     * Messages whose detection was started by detectMessageLanguage. Both applyDetectedLanguage
     * and applyUndeterminedLanguage remove the key.
     */
    private final HashSet<MessageKey> detectingMessages = new HashSet<>();

    protected DialogsTranslateController(int account, TranslationController controller) {
        super(account, controller);
        // Settings load after a 150 ms delay on the UI thread. Until then the sets and maps stay
        // empty, so isDialogTranslationEnabled is false unless another call has filled them.
        AndroidUtilities.runOnUIThread(this::loadTranslationSettings, 150L);
    }

    /**
     * Runs background detection for a message in a dialog that is not yet translatable. If the
     * message already has an originalLanguage, it skips detection and goes straight to
     * updateTranslatableState. Nothing happens when LanguageDetectionQueue is unsupported, the
     * message is not incoming-translatable, or there is no detection text.
     */
    private void requestLanguageDetection(MessageObject message) {
        if (!LanguageDetectionQueue.isSupported()) {
            return;
        }
        String text = getMessageTextForDetection(message);
        if (!TranslationController.isIncomingTranslatable(message) || message.messageOwner == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (message.messageOwner.originalLanguage != null) {
            updateTranslatableState(message);
            return;
        }
        long dialogId = message.getDialogId();
        DialogMessageKey key = new DialogMessageKey(dialogId, message.getId(), 0);
        // Detection is queued only while the dialog is not translatable and the same key is not
        // already pending. Once a dialog is marked translatable, later messages in it are not
        // detected here.
        if (!isTranslationAvailable(dialogId) && !LanguageDetectionQueue.isPending(key)) {
            LanguageDetectionQueue.detectLanguageAsync(
                    key,
                    text,
                    originalCode -> {
                        String code = originalCode;
                        // Both callbacks write only when originalLanguage is still null, so a
                        // language set meanwhile by another path is kept. A null code from the
                        // detector is stored as "und".
                        if (message.messageOwner.originalLanguage == null) {
                            message.messageOwner.originalLanguage = code != null ? code : "und";
                        }
                        getMessagesStorage().updateMessageCustomParams(dialogId, message.messageOwner);
                        updateTranslatableState(message);
                    },
                    error -> {
                        if (message.messageOwner.originalLanguage == null) {
                            message.messageOwner.originalLanguage = "und";
                        }
                        // The failure path persists "und" but does not call
                        // updateTranslatableState, so a failed detection never marks the dialog
                        // translatable.
                        getMessagesStorage().updateMessageCustomParams(dialogId, message.messageOwner);
                    }
            );
        }
    }

    /**
     * Sorts a message id into one of three per-dialog sets and marks the dialog translatable once
     * either doneIds or pendingIds is non-empty. For example, a message whose originalLanguage is
     * "und" lands in doneIds and marks the dialog. A message in "de", where "de" is not
     * restricted, lands in pendingIds and also marks it. A restricted language or a
     * non-translatable message only adds to failedIds and returns early, and the state is kept for
     * later calls.
     */
    private void updateTranslatableState(MessageObject message) {
        if (message == null || message.messageOwner == null) {
            return;
        }
        long did = message.getDialogId();
        TranslationIdSets dialogState = dialogPendingStates.get(did);
        if (dialogState == null) {
            dialogState = new TranslationIdSets();
            dialogPendingStates.put(did, dialogState);
        }
        // Language null or "und" counts as still detecting, and a real, unrestricted language
        // counts as translatable. Both also require isIncomingTranslatable, so the two flags are
        // never true together.
        boolean isDetectingTranslatableMessage = TranslationController.isIncomingTranslatable(message) && (message.messageOwner.originalLanguage == null || "und".equals(message.messageOwner.originalLanguage));
        boolean isTranslatableMessage = TranslationController.isIncomingTranslatable(message) && (message.messageOwner.originalLanguage != null && !"und".equals(message.messageOwner.originalLanguage) && !RestrictedLanguagesSelectActivity.getRestrictedLanguages().contains(message.messageOwner.originalLanguage));
        if (isDetectingTranslatableMessage) {
            dialogState.doneIds.add(message.getId());
        } else if (isTranslatableMessage) {
            dialogState.pendingIds.add(message.getId());
        } else {
            dialogState.failedIds.add(message.getId());
        }
        if (dialogState.pendingIds.isEmpty() && dialogState.doneIds.isEmpty()) {
            return;
        }
        translatableDialogs.add(did);
        // The scratch state is discarded once the dialog is marked, so a later call for the same
        // dialog starts with fresh empty sets.
        dialogPendingStates.remove(did);
        // The dialogIsTranslatable notification is posted 450 ms later on the UI thread. It fires
        // on each call that finds a non-empty set, even for a dialog that is already translatable.
        AndroidUtilities.runOnUIThread(() -> {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogIsTranslatable, did);
        }, 450L);
    }

    /**
     * Core per-message flow. It may first request a summary, then applies several gates, handles
     * the reply message, and finally translates the rich message, the summary or the plain
     * content. Actual network translation below only starts when summarize is true and the dialog
     * is enabled. For a dialog that is not enabled, the method only asks for language detection.
     */
    private void translateMessage(MessageObject message, boolean summarize, boolean isReplyMessage) {
        if (message == null || message.messageOwner == null) {
            return;
        }
        long dialogId = message.getDialogId();
        if (summarize) {
            TLRPC.Message summaryOwner = message.messageOwner;
            // A summary is requested only when the summary view is open, no summary text exists
            // yet, the dialog is not enabled, there is no pending kind-2 request for the message,
            // and canSummarize allows it.
            if (summaryOwner.summarizedOpen && summaryOwner.summaryText == null && !isDialogTranslationEnabled(dialogId)
                    && !isPending(2, dialogId, message.getId()) && TranslationController.canSummarize(message)) {
                requestMessageText(message, null, summaryText -> {
                    TLRPC.Message owner = message.messageOwner;
                    owner.summaryText = summaryText;
                    owner.translatedSummaryLanguage = null;
                    // A null summary closes the summary view, so the UI falls back to the original
                    // text. The owner is persisted in both cases before messageTranslated is
                    // posted.
                    if (summaryText == null) {
                        owner.summarizedOpen = false;
                    }
                    getMessagesStorage().updateMessageCustomParams(dialogId, message.messageOwner);
                    NotificationCenter.getInstance(currentAccount).postNotificationName(
                            NotificationCenter.messageTranslated,
                            message,
                            true,
                            true,
                            false,
                            false
                    );
                });
            }
        }
        // Stops when the chat button is off, or when a non-summary message is one the parent
        // reports chat or AI translate can handle, or when detection for a message without a
        // language is still pending.
        if (!mParentServer.isChatButtonEnabled()
                || !message.messageOwner.summarizedOpen && mParentServer.canChatTranslate(message)
                || !message.messageOwner.summarizedOpen && mParentServer.canAiTranslate(message)
                || message.messageOwner.originalLanguage == null && MessageLanguages.isDetectionPending(message)) {
            return;
        }
        // The reply is processed first with isReplyMessage set to true. That flag stops further
        // recursion, so at most one level of replies is followed.
        if (!isReplyMessage && message.replyMessageObject != null) {
            translateMessage(message.replyMessageObject, summarize, true);
        }
        if (!TranslationController.isIncomingTranslatable(message)) {
            return;
        }
        if (!isDialogTranslationEnabled(dialogId)) {
            requestLanguageDetection(message);
            return;
        }
        // Remember the dialog's language once enough messages have been detected
        if (!dialogFromLanguages.containsKey(dialogId) && MessageLanguages.getMessageCount(dialogId) >= 50) {
            // The dominant language is stored once per dialog, because containsKey guards the
            // block, and the settings are saved right away.
            String fromLanguage = MessageLanguages.getDominantLanguage(dialogId);
            if (fromLanguage != null) {
                dialogFromLanguages.put(dialogId, fromLanguage);
                saveTranslationSettings();
            }
        }
        // A dialog with translation turned off is skipped unless global auto-translate is on.
        if (isTranslationDisabled(dialogId) && !LanguageSelectActivity.getAutoTranslate()) {
            return;
        }
        String toLanguage = getDialogToLanguage(dialogId);
        // Messages whose original language is on the restricted list are never translated. A null
        // language passes this check unless the list contains null.
        if (RestrictedLanguagesSelectActivity.getRestrictedLanguages().contains(message.messageOwner.originalLanguage)) {
            return;
        }
        MessageObject source;
        // For a top-level message not yet translated to the target, a cached reply copy with the
        // same id is used when one exists. syncTranslateResult copies its result into the message,
        // and the cached object becomes the source for the rest of the flow.
        if (!isReplyMessage && (!message.isTranslated() || !toLanguage.equals(message.messageOwner.translatedToLanguage))
                && (source = getCachedTranslatedMessage(dialogId, message.getId())) != null) {
            message.syncTranslateResult(source);
        } else {
            source = message;
        }
        final MessageObject target = source;
        // isMessageTranslated checks the pending-request registry, so this return also prevents a
        // second request while one for the same message and kind is in flight.
        if (!summarize || !isDialogTranslationEnabled(dialogId) || isMessageTranslated(target)) {
            return;
        }
        TLRPC.Message owner = target.messageOwner;
        if (owner.rich_message != null) {
            // A rich message is re-translated when it has no translated rich content or when that
            // content targets another language.
            if (owner.translatedRichMessage == null || !toLanguage.equals(owner.translatedToLanguage)) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageTranslating, target);
                translateRichMessageTo(target, toLanguage, (Utilities.Callback<TLRPC.TL_error>) error -> {
                    // On success a reply is cached, messageTranslated is posted, and the matching
                    // copy in the dialog-list message array is synced. updateInterfaces is posted
                    // only if that copy's translation changed, and the loop stops at the first id
                    // match.
                    if (error == null && target.messageOwner.translatedRichMessage != null) {
                        if (isReplyMessage) {
                            cacheTranslatedMessage(target);
                        }
                        NotificationCenter.getInstance(currentAccount).postNotificationName(
                                NotificationCenter.messageTranslated,
                                target,
                                false,
                                false,
                                false,
                                false
                        );
                        ArrayList<MessageObject> dialogMessages = getMessagesController().dialogMessage.get(dialogId);
                        if (dialogMessages != null) {
                            for (int i = 0; i < dialogMessages.size(); i++) {
                                MessageObject item = dialogMessages.get(i);
                                if (item != null && item.getId() == target.getId()) {
                                    item.syncTranslateResult(target);
                                    if (item.updateTranslation()) {
                                        NotificationCenter.getInstance(currentAccount).postNotificationName(
                                                NotificationCenter.updateInterfaces,
                                                0
                                        );
                                    }
                                    return;
                                }
                            }
                        }
                    } else if (error != null) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageTranslating, target);
                        // The alert depends on the error text. "QUOTA_EXCEEDED" selects
                        // TranslationFailedAlert1, and any other error selects
                        // TranslationFailedAlert2. messageTranslating is posted again before the
                        // bulletin is shown.
                        int alert = "QUOTA_EXCEEDED".equals(error.text)
                                ? R.string.TranslationFailedAlert1
                                : R.string.TranslationFailedAlert2;
                        NotificationCenter.getGlobalInstance().postNotificationName(
                                NotificationCenter.showBulletin,
                                1,
                                LocaleController.getString(alert)
                        );
                    }
                });
            }
        } else if (owner.summarizedOpen) {
            // The summary translation is requested only when it is missing or in another language
            // and the message can be summarized. A null result closes the summary view before the
            // owner is persisted.
            if ((owner.translatedSummaryText == null || !toLanguage.equals(owner.translatedSummaryLanguage))
                    && TranslationController.canSummarize(target)) {
                requestMessageText(target, toLanguage, entities -> {
                    if (entities == null) {
                        target.messageOwner.summarizedOpen = false;
                    }
                    getMessagesStorage().updateMessageCustomParams(dialogId, target.messageOwner);
                    NotificationCenter.getInstance(currentAccount).postNotificationName(
                            NotificationCenter.messageTranslated,
                            target,
                            true,
                            entities != null,
                            false,
                            false
                    );
                });
            }
        } else {
            // Label passed with mdTranslateControllerStart. The configured translator's display
            // name replaces it when getTranslatorId and findTranslator both return a value.
            String translatorName = "GOOGLE";
            // The message is already translated to the target. If the message's language field
            // differs from the target, the start and translated notifications are posted again
            // without a network request. Otherwise only a reply copy is cached.
            if (target.isTranslated() && toLanguage.equals(target.messageOwner.translatedToLanguage)) {
                if (!TextUtils.equals(target.language, toLanguage)) {
                    Integer translatorId = TranslationController.getInstance(currentAccount).getTranslatorId();
                    if (translatorId != null) {
                        SupportTranslator translator = AppConfig.Companion.getInstance().findTranslator(translatorId, 0);
                        if (translator != null) {
                            translatorName = translator.getDisplay();
                        }
                    }
                    NotificationCenter.getInstance(currentAccount).postNotificationName(
                            NotificationCenter.mdTranslateControllerStart,
                            target,
                            true,
                            toLanguage,
                            translatorName
                    );
                    NotificationCenter.getInstance(currentAccount).postNotificationName(
                            NotificationCenter.messageTranslated,
                            target,
                            false,
                            false,
                            false,
                            false
                    );
                    return;
                }
                if (isReplyMessage) {
                    cacheTranslatedMessage(target);
                }
            } else {
                // Not yet translated to the target: announces start and messageTranslating, then
                // calls requestRichTranslation. Its callback only caches reply copies, because
                // onTranslateResult posts the notifications.
                Integer translatorId = TranslationController.getInstance(currentAccount).getTranslatorId();
                if (translatorId != null) {
                    SupportTranslator translator = AppConfig.Companion.getInstance().findTranslator(translatorId, 0);
                    if (translator != null) {
                        translatorName = translator.getDisplay();
                    }
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                        NotificationCenter.mdTranslateControllerStart,
                        target,
                        true,
                        toLanguage,
                        translatorName
                );
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageTranslating, target);
                requestRichTranslation(target, toLanguage, (messageId, language) -> {
                    if (isReplyMessage) {
                        cacheTranslatedMessage(target);
                    }
                });
            }
        }
    }

    /**
     * Stores a translated message under its dialog and id, creating the inner map when needed. A
     * later call for the same id replaces the earlier object.
     */
    private void cacheTranslatedMessage(MessageObject message) {
        if (message == null) {
            return;
        }
        HashMap<Integer, MessageObject> dialogMessages = pendingTranslatedMessages.get(message.getDialogId());
        if (dialogMessages == null) {
            dialogMessages = new HashMap<>();
            pendingTranslatedMessages.put(message.getDialogId(), dialogMessages);
        }
        dialogMessages.put(message.getId(), message);
    }

    /**
     * Runs on the UI thread after a successful detectMessageLanguage. It stores and persists the
     * language, frees the key so the message can be detected again, and then hands the language to
     * the optional callback.
     */
    private void applyDetectedLanguage(MessageObject message, String language, MessageKey key, Utilities.Callback<String> callback) {
        message.messageOwner.originalLanguage = language;
        getMessagesStorage().updateMessageCustomParams(key.dialogId, message.messageOwner);
        detectingMessages.remove(key);
        if (callback != null) {
            callback.run(language);
        }
    }

    // Requests the summary, or its translation when toLanguage is set
    private void requestMessageText(MessageObject message, String toLanguage, Utilities.Callback<TLRPC.TL_textWithEntities> callback) {
        // Turns the inherited error-callback style into a value callback. Any error yields null,
        // and success reads the text back from the owner's summaryText or translatedSummaryText
        // depending on toLanguage.
        Utilities.Callback<TLRPC.TL_error> errorCallback = error -> {
            // The summary limit error additionally shows a premium bulletin for five seconds with
            // an action that opens the premium preview. This happens only when a last fragment is
            // available.
            if (error != null && "SUMMARY_FLOOD_PREMIUM".equalsIgnoreCase(error.text)) {
                BaseFragment lastFragment = MainEntranceHelper.getSafeLastFragment();
                if (lastFragment != null) {
                    BulletinFactory.of(lastFragment)
                            .createSimpleBulletin(
                                    R.raw.star_premium_2,
                                    LocaleController.getString(R.string.SummaryLimit),
                                    LocaleController.getString(R.string.SummaryLimitUpgrade),
                                    () -> lastFragment.presentFragment(new PremiumPreviewFragment("summarize_limit"))
                            )
                            .setDuration(5000)
                            .show(true);
                }
            }
            callback.run(error != null ? null : (toLanguage == null ? message.messageOwner.summaryText : message.messageOwner.translatedSummaryText));
        };
        if (toLanguage == null) {
            summarizeMessage(message, errorCallback);
        } else {
            translateSummary(message, toLanguage, errorCallback);
        }
    }

    /**
     * Failure counterpart of applyDetectedLanguage. It stores and persists "und", frees the key,
     * and passes "und" to the callback.
     */
    private void applyUndeterminedLanguage(MessageObject message, MessageKey key, Utilities.Callback<String> callback) {
        message.messageOwner.originalLanguage = "und";
        getMessagesStorage().updateMessageCustomParams(key.dialogId, message.messageOwner);
        detectingMessages.remove(key);
        if (callback != null) {
            callback.run("und");
        }
    }

    /**
     * Handles responses for ensureMessageTranslated. Success needs a translate result, a result
     * count equal to the number of request texts, and applyTranslations returning true. On success
     * it records the target and clears bit 0 of translatedTextFlag. On any failure it wipes every
     * translated field and persists the owner, so no partial translation stays stored.
     */
    private void onTranslateResponse(
            TLRPC.TL_messages_translateText parentRequest,
            MessageObject message,
            String language,
            MessageKey key,
            Runnable originalRequest,
            long requestTime,
            TLObject response,
            TLRPC.TL_error error
    ) {
        boolean success = false;
        if (!(response instanceof TLRPC.TL_messages_translateResult)) {
            success = false;
        } else {
            ArrayList<TLRPC.TL_textWithEntities> result = ((TLRPC.TL_messages_translateResult) response).result;
            if (result == null || result.size() != parentRequest.text.size()) {
                success = false;
            } else {
                success = MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslations(message, result);
                if (success) {
                    message.messageOwner.translatedToLanguage = language;
                    message.messageOwner.translatedTextFlag &= ~1;
                    getMessagesStorage().updateMessageCustomParams(key.dialogId, message.messageOwner);
                }
            }
        }
        if (!success) {
            message.messageOwner.translatedToLanguage = null;
            message.messageOwner.translatedTextFlag &= ~1;
            message.messageOwner.translatedText = null;
            message.messageOwner.messageTranslateContent = null;
            message.messageOwner.translatedPoll = null;
            message.messageOwner.translatedVoiceTranscription = null;
            getMessagesStorage().updateMessageCustomParams(key.dialogId, message.messageOwner);
        }
        if (originalRequest != null) {
            // The completion is delayed so at least 400 ms pass from requestTime. For example, a
            // reply after 150 ms waits 250 ms more, and one after 600 ms gives max(0, -200) = 0
            // and runs at once. A null originalRequest skips this step.
            AndroidUtilities.runOnUIThread(originalRequest, Math.max(0L, 400L - (System.currentTimeMillis() - requestTime)));
        }
    }

    /**
     * Parses the saved string, whose entries are separated by ';' and written as
     * "dialogId=from>to", with "null" standing for a missing language. For "123=en>fr", dialog 123
     * gets source en and target fr, and it becomes enabled and translatable only if en is not
     * restricted. An entry with a "null" source is skipped entirely, and its target is ignored.
     */
    private void loadTranslationSettings() {
        if (!mParentServer.isChatButtonEnabled()) {
            return;
        }
        String value = getMessagesController().getMainSettings().getString("translating_dialog_languages2", null);
        if (value != null) {
            String[] entries = value.split(";");
            HashSet<String> restricted = RestrictedLanguagesSelectActivity.getRestrictedLanguages();
            for (String entry : entries) {
                String[] parts = entry.split("=");
                // Entries without '=' and language parts that do not split into exactly two pieces
                // are skipped.
                if (parts.length < 2) {
                    continue;
                }
                long dialogId = Long.parseLong(parts[0]);
                String[] languages = parts[1].split(">");
                if (languages.length != 2) {
                    continue;
                }
                String fromLang = languages[0];
                String toLang = languages[1];
                if ("null".equals(fromLang)) {
                    fromLang = null;
                }
                if ("null".equals(toLang)) {
                    toLang = null;
                }
                if (fromLang != null) {
                    dialogFromLanguages.put(dialogId, fromLang);
                    if (!restricted.contains(fromLang)) {
                        enabledDialogs.add(dialogId);
                        translatableDialogs.add(dialogId);
                    }
                    if (toLang != null) {
                        dialogToLanguages.put(dialogId, toLang);
                    }
                }
            }
            // The hidden-dialog set is read only when the language string exists. Each id is
            // parsed separately, so one bad value is logged and the rest still load.
            Set<String> hiddenSet = getMessagesController().getMainSettings().getStringSet("hidden_translation_at", null);
            if (hiddenSet != null) {
                Iterator<String> hiddenIterator = hiddenSet.iterator();
                while (hiddenIterator.hasNext()) {
                    try {
                        hiddenTranslationDialogs.add(Long.parseLong(hiddenIterator.next()));
                    } catch (Exception ex) {
                        FileLog.e(ex);
                    }
                }
            }
        }
    }

    /**
     * Picks the text to detect in this order: the raw message, then for type 36 the rendered
     * messageText, and otherwise the message's detector content. It returns null for a null
     * message or owner.
     */
    private static String getMessageTextForDetection(MessageObject message) {
        if (message != null && message.messageOwner != null) {
            if (!TextUtils.isEmpty(message.messageOwner.message)) {
                return message.messageOwner.message;
            } else if (message.type == 36 && !TextUtils.isEmpty(message.messageText)) {
                return message.messageText.toString();
            } else {
                return message.getLanguageDetectorContent();
            }
        }
        return null;
    }

    /**
     * Sends a translate request for a message and routes the reply to onTranslateResult. The
     * originalLanguage argument is used as the request's to_lang. The edit date and the collected
     * text count are captured now, so a later edit or a count mismatch can be detected when the
     * answer arrives.
     */
    private void requestRichTranslation(MessageObject message, String originalLanguage, Utilities.Callback2<Integer, String> callback) {
        if (message == null || message.messageOwner == null || callback == null) {
            return;
        }
        long dialogId = message.getDialogId();
        long editDate = message.messageOwner.edit_date;
        MessageTranslateContentReqBuildHelp helper = MessageTranslateContentReqBuildHelp.INSTANCE;
        ArrayList<TLRPC.TL_textWithEntities> texts = helper.collectTranslatableTexts(message);
        // Plain messages are translated by id; polls, transcriptions and web pages send their texts
        boolean useMessage = !(message.type == 17
                || message.isVoiceTranscriptionOpen()
                || helper.isTranslatableWebPage(message));
        TLRPC.TL_messages_translateText request = new TLRPC.TL_messages_translateText();
        request.to_lang = TranslationController.normalizeLanguageCode(originalLanguage);
        if (useMessage) {
            // Flag bit 0 marks a request addressed by peer and message id, and bit 1 marks one
            // carrying explicit texts. Exactly one of the two is set here.
            request.flags |= 1;
            request.peer = getMessagesController().getInputPeer(dialogId);
            request.id.add(message.getId());
        } else {
            request.flags |= 2;
            request.text = texts;
        }
        Integer translatorId = mParentServer.getTranslatorId();
        RequestDelegate delegate = (response, error) ->
                onTranslateResult(message, originalLanguage, texts.size(), editDate, callback, response, error);
        long requestId = translateWithFallback(request, message, texts, dialogId, message.getId(), editDate, translatorId, delegate);
        // A request id of 0 means nothing was sent, so the callback runs immediately with the
        // message id and language.
        if (requestId == 0L) {
            callback.run(message.getId(), originalLanguage);
        }
    }

    /**
     * Removes both persisted keys. resetState calls this before emptying the in-memory state.
     */
    private void clearTranslationSettings() {
        MessagesController.getMainSettings(currentAccount)
                .edit()
                .remove("translating_dialog_languages2")
                .remove("hidden_translation_at")
                .apply();
    }

    /**
     * Dry-run counterpart of translateMessage. It applies the same gates without sending anything
     * and calls back with the dialog and message id of each message, the reply first, whose
     * translation for its current kind is missing or targets another language. Unlike
     * translateMessage, it returns early when summarize is false.
     */
    private void checkTranslationNeeded(MessageObject message, boolean summarize, boolean isReplyMessage, Utilities.Callback2<Long, Integer> callback) {
        if (message == null || message.messageOwner == null || callback == null) {
            return;
        }
        if (!mParentServer.isChatButtonEnabled()) {
            return;
        }
        if (!isReplyMessage && message.replyMessageObject != null) {
            checkTranslationNeeded(message.replyMessageObject, summarize, true, callback);
        }
        if (!summarize || !TranslationController.isIncomingTranslatable(message) || !isDialogTranslationEnabled(message.getDialogId())) {
            return;
        }
        if ((!isTranslationDisabled(message.getDialogId()) || LanguageSelectActivity.getAutoTranslate())
                && !RestrictedLanguagesSelectActivity.getRestrictedLanguages().contains(message.messageOwner.originalLanguage)) {
            long dialogId = message.getDialogId();
            String toLanguage = getDialogToLanguage(dialogId);
            // As in translateMessage, a cached reply copy replaces the top-level message when the
            // message is not yet translated to the target.
            if (!isReplyMessage && !(message.isTranslated() && toLanguage.equals(message.messageOwner.translatedToLanguage))) {
                MessageObject cached = getCachedTranslatedMessage(dialogId, message.getId());
                if (cached != null) {
                    message = cached;
                }
            }
            boolean hasTranslated;
            // The check is per kind. Rich messages need translatedRichMessage in the target
            // language, and plain messages need isTranslated with a matching language. An open
            // summary counts as done when its translation matches the target, or when canSummarize
            // is false, because then no request could be made.
            if (message.messageOwner.rich_message != null) {
                hasTranslated = message.messageOwner.translatedRichMessage != null && toLanguage.equals(message.messageOwner.translatedToLanguage);
            } else if (message.messageOwner.summarizedOpen) {
                hasTranslated = message.messageOwner.translatedSummaryText != null && toLanguage.equals(message.messageOwner.translatedSummaryLanguage) || !TranslationController.canSummarize(message);
            } else {
                hasTranslated = message.isTranslated() && toLanguage.equals(message.messageOwner.translatedToLanguage);
            }
            if (!hasTranslated) {
                callback.run(message.getDialogId(), message.getId());
            }
        }
    }

    /**
     * Writes one entry per enabled dialog, in the format read by loadTranslationSettings. The
     * target comes from getDialogToLanguage, so a default language is saved as if chosen. A dialog
     * saved with a "null" source is dropped on the next load.
     */
    private void saveTranslationSettings() {
        StringBuilder builder = new StringBuilder();
        boolean firstEntry = true;
        for (Long dialogId : enabledDialogs) {
            try {
                long longDialogId = dialogId;
                // Separators go between entries only. Two enabled dialogs produce
                // "1=en>fr;2=null>de".
                if (!firstEntry) {
                    builder.append(";");
                }
                firstEntry = false;
                String fromLang = dialogFromLanguages.get(dialogId);
                if (fromLang == null) {
                    fromLang = "null";
                }
                String toLang = getDialogToLanguage(longDialogId);
                if (toLang == null) {
                    toLang = "null";
                }
                builder.append(longDialogId).append("=").append(fromLang).append(">").append(toLang);
            } catch (Exception ignored) {
            }
        }
        // Hidden ids are stored as decimal strings, the form loadTranslationSettings parses back
        // with Long.parseLong.
        Set<String> hiddenSet = new HashSet<>();
        Iterator<Long> hiddenIterator = hiddenTranslationDialogs.iterator();
        while (hiddenIterator.hasNext()) {
            try {
                hiddenSet.add(String.valueOf(hiddenIterator.next()));
            } catch (Exception ex) {
                FileLog.e(ex);
            }
        }
        MessagesController.getMainSettings(currentAccount)
                .edit()
                .putString("translating_dialog_languages2", builder.toString())
                .putStringSet("hidden_translation_at", hiddenSet)
                .apply();
    }

    /**
     * Applies a requestRichTranslation result. The requestTime argument holds the edit date
     * captured when the request was sent. A deleted message, or one edited since then, drops the
     * result without calling back. TO_LANG_INVALID also gets no callback. Other failures and size
     * mismatches call back with the same id and language, and "QUOTA_EXCEEDED" first shows a
     * bulletin.
     */
    private void onTranslateResult(
            MessageObject message,
            String toLanguage,
            int requestSize,
            long requestTime,
            Utilities.Callback2<Integer, String> callback,
            TLObject response,
            TLRPC.TL_error error
    ) {
        if (message.deleted
                || message.deletedByThanos
                || message.messageOwner == null
                || message.messageOwner.edit_date != requestTime) {
            return;
        }
        if (!(response instanceof TLRPC.TL_messages_translateResult)) {
            if (error == null || !"TO_LANG_INVALID".equals(error.text)) {
                if (error != null && "QUOTA_EXCEEDED".equals(error.text)) {
                    NotificationCenter.getGlobalInstance().postNotificationName(
                            NotificationCenter.showBulletin,
                            1,
                            LocaleController.getString(R.string.TranslationFailedAlert1)
                    );
                }
                callback.run(message.getId(), toLanguage);
            }
            return;
        }
        ArrayList<TLRPC.TL_textWithEntities> result = ((TLRPC.TL_messages_translateResult) response).result;
        if (result == null || result.size() != requestSize) {
            callback.run(message.getId(), toLanguage);
            return;
        }
        try {
            boolean applied = MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslations(message, result);
            // If applyTranslations rejects the result, messageTranslating is posted again and the
            // callback is not run.
            if (!applied) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageTranslating, message);
                return;
            }
            message.messageOwner.translatedToLanguage = toLanguage;
            message.messageOwner.translatedTextFlag &= ~1;
            getMessagesStorage().updateMessageCustomParams(message.getDialogId(), message.messageOwner);
            NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.messageTranslated,
                    message,
                    false,
                    false,
                    false,
                    false
            );
            // Keeps the dialog-list copy of the same message in step. updateInterfaces is posted
            // only when its displayed translation changed.
            ArrayList<MessageObject> dialogMessages = getMessagesController().dialogMessage.get(message.getDialogId());
            if (dialogMessages != null) {
                for (MessageObject item : dialogMessages) {
                    if (item != null && item.getId() == message.getId()) {
                        item.syncTranslateResult(message);
                        if (item.updateTranslation()) {
                            NotificationCenter.getInstance(currentAccount).postNotificationName(
                                    NotificationCenter.updateInterfaces,
                                    0
                            );
                        }
                        break;
                    }
                }
            }
            callback.run(message.getId(), toLanguage);
        } catch (IndexOutOfBoundsException ex) {
            FirebaseCrashlytics.getInstance().recordException(new WrappedException("dialogTranslate-index", ex));
            callback.run(message.getId(), toLanguage);
        }
    }

    /**
     * Releases inherited request state first, then clears memory and the persisted settings
     * through resetState.
     */
    public void cleanup() {
        releaseResources();
        resetState();
    }

    /**
     * Forwards with skipLanguage false, so the dialogTranslate notification is posted.
     */
    public void setDialogTranslation(long dialogId, boolean translationsDisabled) {
        setTranslationsDisabled(dialogId, translationsDisabled, false);
    }

    /**
     * Returns null when the dialog has no cached map or the id is not in it.
     */
    public MessageObject getCachedTranslatedMessage(long dialogId, int messageId) {
        HashMap<Integer, MessageObject> dialogMessages = pendingTranslatedMessages.get(dialogId);
        if (dialogMessages == null) {
            return null;
        }
        return dialogMessages.get(messageId);
    }

    /**
     * Reloads the stored custom params of the dialog's loaded messages and copies their
     * translation results back into the live objects. Storage reads run on the storage queue, and
     * the merge runs on the UI thread. Dialogs that are not enabled are ignored.
     */
    public void refreshDialogTranslations(long dialogId) {
        if (!enabledDialogs.contains(dialogId)) {
            return;
        }
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            ArrayList<MessageObject> existing = getMessagesController().dialogMessage.get(dialogId);
            if (existing == null) {
                return;
            }
            ArrayList<TLRPC.Message> messages = new ArrayList<>();
            for (MessageObject messageObject : existing) {
                if (messageObject != null && messageObject.messageOwner != null) {
                    messages.add(
                            getMessagesStorage().getMessageWithCustomParamsOnlyInternal(messageObject.getId(), messageObject.getDialogId())
                    );
                } else {
                    // A null entry keeps the two lists aligned by index. The merge loop below
                    // pairs existing.get(i) with messages.get(i).
                    messages.add(null);
                }
            }
            AndroidUtilities.runOnUIThread(() -> {
                boolean updated = false;
                // Math.min guards against the live list having changed size between the storage
                // read and the UI merge. updateInterfaces is posted once, only if any message
                // changed.
                for (int i = 0; i < Math.min(messages.size(), existing.size()); i++) {
                    MessageObject messageObject = existing.get(i);
                    TLRPC.Message update = messages.get(i);
                    if (messageObject != null && messageObject.messageOwner != null && update != null) {
                        messageObject.syncTranslateResult(update);
                        if (messageObject.updateTranslation(false, MessageObject.TRANSLATABLE_OP_SET)) {
                            updated = true;
                        }
                    }
                }
                if (updated) {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(
                            NotificationCenter.updateInterfaces,
                            0
                    );
                }
            });
        });
    }

    public void clearDialogTranslation(long dialogId) {
        // Cancels every inherited request tracked for the dialog.
        cancelByDialog(dialogId);
    }

    /**
     * Cancels the pending kinds 1, 0, 2 and 3 for one message, which are the kinds
     * isMessageTranslated checks.
     */
    public void clearMessageTranslations(long dialogId, int messageId) {
        cancelRequest(1, dialogId, messageId);
        cancelRequest(0, dialogId, messageId);
        cancelRequest(2, dialogId, messageId);
        cancelRequest(3, dialogId, messageId);
    }

    public void refreshDialogIfEnabled(long dialogId) {
        if (!mParentServer.isChatButtonEnabled()) {
            return;
        }
        refreshDialogTranslations(dialogId);
    }

    /**
     * Drops translation for dialogs whose saved source language is now restricted. Under the
     * instance lock it clears the scratch states, removes matching dialogs from the enabled and
     * translatable sets through the iterator, saves once, and then posts a dialogTranslate false
     * for each removed dialog.
     */
    public void removeRestrictedDialogs() {
        synchronized (this) {
            dialogPendingStates.clear();
            ArrayList<Long> removedDialogs = new ArrayList<>();
            HashSet<String> restricted = RestrictedLanguagesSelectActivity.getRestrictedLanguages();
            Iterator<Long> translatableIterator = translatableDialogs.iterator();
            while (translatableIterator.hasNext()) {
                Long dialogId = translatableIterator.next();
                String fromLanguage = dialogFromLanguages.get(dialogId);
                if (fromLanguage != null && restricted.contains(fromLanguage)) {
                    clearDialogTranslation(dialogId);
                    enabledDialogs.remove(dialogId);
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking translatableDialogs.
                    translatableIterator.remove();
                    removedDialogs.add(dialogId);
                }
            }
            saveTranslationSettings();
            for (Long dialogId : removedDialogs) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                        NotificationCenter.dialogTranslate,
                        dialogId,
                        false
                );
            }
        }
    }

    public void translateMessageWithFlag(MessageObject message, boolean summarize) {
        translateMessage(message, summarize, false);
    }

    /**
     * Detects the language of a message's raw text with LanguageDetector. An existing
     * originalLanguage is returned through the callback at once. A key already in
     * detectingMessages means detection is running, so no second one starts. Both results are
     * applied on the UI thread.
     */
    public void detectMessageLanguage(MessageObject messageObj, Utilities.Callback<String> callback) {
        if (messageObj == null || messageObj.messageOwner == null || !LanguageDetector.hasSupport()) {
            return;
        }
        if (TextUtils.isEmpty(messageObj.messageOwner.message)) {
            return;
        }
        if (!TextUtils.isEmpty(messageObj.messageOwner.originalLanguage)) {
            if (callback != null) {
                callback.run(messageObj.messageOwner.originalLanguage);
            }
            return;
        }
        MessageKey key = new MessageKey(messageObj);
        if (detectingMessages.contains(key)) {
            return;
        }
        detectingMessages.add(key);
        String content = messageObj.messageOwner.message;
        LanguageDetector.detectLanguage(
                content,
                code -> AndroidUtilities.runOnUIThread(() -> applyDetectedLanguage(messageObj, code, key, callback)),
                error -> AndroidUtilities.runOnUIThread(() -> applyUndeterminedLanguage(messageObj, key, callback))
        );
    }

    /**
     * Detects a story caption's language once. It skips stories already detected, stories without
     * a caption, unsupported devices and stories in flight. The result, or "und" on error, is
     * stored on the story and saved to stories storage on the UI thread.
     */
    public void detectStoryLanguage(TL_stories.StoryItem storyItem) {
        if (storyItem == null || storyItem.detectedLng != null || storyItem.caption == null || storyItem.caption.length() == 0) {
            return;
        }
        if (!LanguageDetector.hasSupport()) {
            return;
        }
        StoryKey key = new StoryKey(storyItem);
        if (detectingStories.contains(key)) {
            return;
        }
        detectingStories.add(key);
        String detectionText = storyItem.caption;
        LanguageDetector.detectLanguage(
                detectionText,
                code -> AndroidUtilities.runOnUIThread(() -> {
                    storyItem.detectedLng = code;
                    getMessagesController().getStoriesController().getStoriesStorage().putStory(storyItem.dialogId, storyItem);
                    detectingStories.remove(key);
                }),
                error -> AndroidUtilities.runOnUIThread(() -> {
                    storyItem.detectedLng = "und";
                    getMessagesController().getStoriesController().getStoriesStorage().putStory(storyItem.dialogId, storyItem);
                    detectingStories.remove(key);
                })
        );
    }

    /**
     * Translation is offered only with the chat button enabled, outside encrypted dialogs and the
     * user's own chat, and only for dialogs in translatableDialogs.
     */
    public boolean isTranslationAvailable(long dialogId) {
        return mParentServer.isChatButtonEnabled()
                && !DialogObject.isEncryptedDialog(dialogId)
                && getUserConfig().getClientUserId() != dialogId
                && translatableDialogs.contains(dialogId);
    }

    public String getDialogFromLanguage(long did) {
        return dialogFromLanguages.get(did);
    }

    public void checkMessageTranslation(MessageObject message, boolean summarize, Utilities.Callback2<Long, Integer> callback) {
        checkTranslationNeeded(message, summarize, false, callback);
    }

    /**
     * Target language fallback chain: per-dialog choice, then the global target, then the current
     * language code. A result of "nb" is mapped to "no", so a saved "nb" comes back as "no".
     */
    public String getDialogToLanguage(long dialogId) {
        String toLanguage = dialogToLanguages.get(dialogId);
        if (toLanguage == null) {
            toLanguage = TranslationController.getTargetLanguage();
        }
        if (toLanguage == null) {
            toLanguage = TranslationController.getCurrentLanguageCode();
        }
        return "nb".equals(toLanguage) ? "no" : toLanguage;
    }

    /**
     * Chat ids are looked up with the negated dialog id. A missing chat or a disabled chat button
     * gives false.
     */
    public boolean isAutoTranslateChannel(long dialogId) {
        if (!mParentServer.isChatButtonEnabled()) {
            return false;
        }
        TLRPC.Chat chat = getMessagesController().getChat(-dialogId);
        return chat != null && chat.autotranslation;
    }

    /**
     * Same test as isTranslationAvailable except that the parent's isTranslateChatButton takes the
     * place of isChatButtonEnabled.
     */
    public boolean canTranslateDialog(long dialogId) {
        return mParentServer.isTranslateChatButton()
                && !DialogObject.isEncryptedDialog(dialogId)
                && getUserConfig().getClientUserId() != dialogId
                && translatableDialogs.contains(dialogId);
    }

    /**
     * The local hidden set wins. After that the chat full info for the negated id is checked, then
     * the user full info, and false is returned when neither is loaded.
     */
    public boolean isTranslationDisabled(long dialogId) {
        if (hiddenTranslationDialogs.contains(dialogId)) {
            return true;
        }
        TLRPC.ChatFull chatFull = getMessagesController().getChatFull(-dialogId);
        if (chatFull != null) {
            return chatFull.translations_disabled;
        }
        TLRPC.UserFull userFull = getMessagesController().getUserFull(dialogId);
        if (userFull != null) {
            return userFull.translations_disabled;
        }
        return false;
    }

    /**
     * Reports whether a translation request is pending for the message's current kind. Rich
     * messages use kind 1 and need an enabled dialog. Open summaries use kind 3 in enabled dialogs
     * and kind 2 otherwise. Plain messages use kind 0 and need an enabled dialog.
     */
    public boolean isMessageTranslated(MessageObject message) {
        if (message != null && message.messageOwner != null && message.messageOwner.rich_message != null) {
            return isPending(1, message.getDialogId(), message.getId()) && isDialogTranslationEnabled(message.getDialogId());
        }
        if (message != null && message.messageOwner != null && message.messageOwner.summarizedOpen) {
            return isPending(isDialogTranslationEnabled(message.getDialogId()) ? 3 : 2, message.getDialogId(), message.getId());
        }
        return message != null && isDialogTranslationEnabled(message.getDialogId())
                && isPending(0, message.getDialogId(), message.getId());
    }

    public boolean isDialogTranslationEnabled(long dialogId) {
        return enabledDialogs.contains(dialogId);
    }

    public void disableAllTranslations() {
        // The ids are copied before the set is cleared, so each former dialog can still have its
        // requests cancelled and a dialogTranslate false posted after the save.
        ArrayList<Long> dialogs = new ArrayList<>(enabledDialogs);
        enabledDialogs.clear();
        saveTranslationSettings();
        for (Long dialogId : dialogs) {
            clearDialogTranslation(dialogId);
            NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.dialogTranslate,
                    dialogId,
                    false
            );
        }
    }

    /**
     * Empties every set and map and the persisted keys. Unlike reset, nothing survives.
     */
    void resetState() {
        clearTranslationSettings();
        enabledDialogs.clear();
        translatableDialogs.clear();
        dialogPendingStates.clear();
        dialogToLanguages.clear();
        dialogFromLanguages.clear();
        pendingTranslatedMessages.clear();
        hiddenTranslationDialogs.clear();
        detectingStories.clear();
        detectingMessages.clear();
    }

    public void setDialogLanguage(long chatId, String fromLang) {
        // Nothing changes when the requested language already equals getTargetLanguage for the
        // chat. A null language removes the per-dialog target, so the fallbacks apply again.
        if (TextUtils.equals(getTargetLanguage(chatId), fromLang)) {
            return;
        }
        // For an enabled dialog with the chat button on, the map update, save and dialogTranslate
        // true notification run 150 ms later on the UI thread. Otherwise the map is updated at
        // once under the lock.
        if (isDialogTranslationEnabled(chatId) && mParentServer.isChatButtonEnabled()) {
            AndroidUtilities.runOnUIThread(() -> {
                synchronized (this) {
                    if (fromLang == null) {
                        dialogToLanguages.remove(chatId);
                    } else {
                        dialogToLanguages.put(chatId, fromLang);
                    }
                    enabledDialogs.add(chatId);
                    saveTranslationSettings();
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                        NotificationCenter.dialogTranslate,
                        chatId,
                        true
                );
            }, 150L);
        } else {
            synchronized (this) {
                if (fromLang == null) {
                    dialogToLanguages.remove(chatId);
                } else {
                    dialogToLanguages.put(chatId, fromLang);
                }
            }
        }
        synchronized (this) {
            enabledDialogs.remove(chatId);
        }
        NotificationCenter.getInstance(currentAccount).postNotificationName(
                NotificationCenter.dialogTranslate,
                chatId,
                false
        );
        // The chosen language also becomes the global translate-to language.
        TranslationController.setTranslateToLanguage(fromLang);
    }

    /**
     * Refreshes the hidden flag from the server's chat or user full info, with chat info taking
     * precedence. Settings are saved and dialogTranslate is posted only when the hidden state
     * actually changed. Dialogs where translation is not available are ignored.
     */
    public void updateTranslationsDisabled(long dialogId) {
        if (!mParentServer.isChatButtonEnabled() || !isTranslationAvailable(dialogId)) {
            return;
        }
        boolean wasHidden = hiddenTranslationDialogs.contains(dialogId);
        boolean disabled = false;
        TLRPC.ChatFull chatFull = getMessagesController().getChatFull(-dialogId);
        if (chatFull != null) {
            disabled = chatFull.translations_disabled;
        } else {
            TLRPC.UserFull userFull = getMessagesController().getUserFull(dialogId);
            if (userFull != null) {
                disabled = userFull.translations_disabled;
            }
        }
        synchronized (this) {
            if (disabled) {
                hiddenTranslationDialogs.add(dialogId);
            } else {
                hiddenTranslationDialogs.remove(dialogId);
            }
        }
        if (wasHidden != disabled) {
            saveTranslationSettings();
            NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.dialogTranslate,
                    dialogId,
                    isDialogTranslationEnabled(dialogId)
            );
        }
    }

    /**
     * Sends the toggle to the server without a response handler, and updates the cached chat and
     * user full info and their storage. It then changes the hidden set. When disabling without
     * global auto-translate, the dialog leaves enabledDialogs. Its requests are cancelled outside
     * the lock, and only if it had been enabled.
     */
    public void setTranslationsDisabled(long dialogId, boolean disabled, boolean skipLanguage) {
        TLRPC.TL_messages_togglePeerTranslations toggleRequest = new TLRPC.TL_messages_togglePeerTranslations();
        toggleRequest.peer = getMessagesController().getInputPeer(dialogId);
        toggleRequest.disabled = disabled;
        getConnectionsManager().sendRequest(toggleRequest, null);
        TLRPC.ChatFull chatInfo = getMessagesController().getChatFull(-dialogId);
        if (chatInfo != null) {
            chatInfo.translations_disabled = disabled;
            getMessagesStorage().updateChatInfo(chatInfo, true);
        }
        TLRPC.UserFull userInfo = getMessagesController().getUserFull(dialogId);
        if (userInfo != null) {
            userInfo.translations_disabled = disabled;
            getMessagesStorage().updateUserInfo(userInfo, true);
        }
        boolean clearDialogState = false;
        synchronized (this) {
            if (disabled) {
                hiddenTranslationDialogs.add(dialogId);
                if (!LanguageSelectActivity.getAutoTranslate()) {
                    clearDialogState = enabledDialogs.remove(dialogId);
                }
            } else {
                hiddenTranslationDialogs.remove(dialogId);
            }
        }
        if (clearDialogState) {
            clearDialogTranslation(dialogId);
        }
        saveTranslationSettings();
        // skipLanguage true suppresses the notification. The settings are still saved.
        if (!skipLanguage) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.dialogTranslate,
                    dialogId,
                    isDialogTranslationEnabled(dialogId)
            );
        }
    }

    /**
     * Makes sure a message has a translation in the global target language, then runs the
     * completion. It runs the completion at once when the message is already translated to that
     * language or a kind-0 request is pending. Otherwise it sends an explicit-text request handled
     * by onTranslateResponse.
     */
    public void ensureMessageTranslated(MessageObject messageObject, Runnable completionListener) {
        if (messageObject == null || messageObject.messageOwner == null) {
            return;
        }
        MessageKey messageKey = new MessageKey(messageObject);
        String targetLanguage = TranslationController.getTargetLanguage();
        if (messageObject.isTranslated() && TextUtils.equals(messageObject.messageOwner.translatedToLanguage, targetLanguage)) {
            if (completionListener != null) {
                completionListener.run();
            }
        } else if (isPending(0, messageObject.getDialogId(), messageObject.getId())) {
            if (completionListener != null) {
                completionListener.run();
            }
        } else {
            TLRPC.TL_messages_translateText request = new TLRPC.TL_messages_translateText();
            request.flags |= 2;
            request.text = MessageTranslateContentReqBuildHelp.INSTANCE.collectTranslatableTexts(messageObject);
            request.to_lang = TranslationController.normalizeLanguageCode(targetLanguage);
            // The send time feeds the 400 ms minimum delay in onTranslateResponse.
            long requestTime = System.currentTimeMillis();
            RequestDelegate delegate = (response, error) ->
                    onTranslateResponse(request, messageObject, targetLanguage, messageKey, completionListener, requestTime, response, error);
            Integer translatorId = mParentServer.getTranslatorId();
            long requestId = translateWithFallback(
                    request,
                    messageObject,
                    request.text,
                    messageObject.getDialogId(),
                    messageObject.getId(),
                    messageObject.messageOwner.edit_date,
                    translatorId,
                    delegate
            );
            // When nothing was sent, the delegate runs with null response and error.
            // onTranslateResponse then takes its failure path, clears the translated fields and
            // still schedules the completion.
            if (requestId == 0L) {
                delegate.run(null, null);
            }
        }
    }

    public boolean setDialogTranslationEnabled(long dialogId, boolean enabled) {
        return updateDialogTranslation(dialogId, enabled, false);
    }

    /**
     * Unlike getDialogToLanguage, this falls back only to getTranslateToLanguage and not to the
     * current language code, so it can return null. setDialogLanguage compares against this value.
     */
    public String getTargetLanguage(long dialogId) {
        String language = dialogToLanguages.get(dialogId);
        if (language == null) {
            language = TranslationController.getTranslateToLanguage();
        }
        return "nb".equals(language) ? "no" : language;
    }

    public void clearTranslations(long dialogId, int messageId) {
        clearMessageTranslations(dialogId, messageId);
    }

    /**
     * Translates a story caption to the global target. The story is skipped, with onDone run, when
     * it is already translated to that language or a kind-7 request is pending. The single caption
     * and its entities are sent as explicit text, and onDone runs after the story is saved.
     */
    public void translateStory(TL_stories.StoryItem inputStory, Runnable onDone) {
        if (inputStory == null) {
            return;
        }
        String toLang = TranslationController.getTargetLanguage();
        if (inputStory.translatedText != null && TextUtils.equals(inputStory.translatedLng, toLang)) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        if (isPending(7, inputStory.dialogId, inputStory.id)) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        TLRPC.TL_messages_translateText request = new TLRPC.TL_messages_translateText();
        request.flags |= 2;
        TLRPC.TL_textWithEntities textWithEntities = new TLRPC.TL_textWithEntities();
        textWithEntities.text = inputStory.caption;
        textWithEntities.entities = inputStory.entities;
        request.text.add(textWithEntities);
        request.to_lang = TranslationController.normalizeLanguageCode(toLang);
        RequestDelegate delegate = (response, error) -> {
            if (response instanceof TLRPC.TL_messages_translateResult) {
                ArrayList<TLRPC.TL_textWithEntities> translatedResults = ((TLRPC.TL_messages_translateResult) response).result;
                // An empty result list and a failed request are handled the same way:
                // translatedLng is set to the target and translatedText is null, so the story
                // records that target with no translation.
                if (translatedResults.size() <= 0) {
                    inputStory.translatedLng = toLang;
                    inputStory.translatedText = null;
                    getMessagesController().getStoriesController().getStoriesStorage().putStory(inputStory.dialogId, inputStory);
                    if (onDone != null) {
                        onDone.run();
                    }
                } else {
                    TLRPC.TL_textWithEntities translated = translatedResults.get(0);
                    inputStory.translatedLng = toLang;
                    // fixEntities combines the original caption with the translated text before
                    // the translation is stored on the story.
                    inputStory.translatedText = TranslationController.fixEntities(textWithEntities, translated);
                    getMessagesController().getStoriesController().getStoriesStorage().putStory(inputStory.dialogId, inputStory);
                    if (onDone != null) {
                        onDone.run();
                    }
                }
            } else {
                inputStory.translatedLng = toLang;
                inputStory.translatedText = null;
                getMessagesController().getStoriesController().getStoriesStorage().putStory(inputStory.dialogId, inputStory);
                if (onDone != null) {
                    onDone.run();
                }
            }
        };
        Integer translatorId = mParentServer.getTranslatorId();
        long requestId = translateTexts(
                request,
                request.text,
                inputStory.dialogId,
                inputStory.id,
                translatorId,
                delegate
        );
        // A request id of 0 means nothing was sent, and the delegate's failure branch saves the
        // story and runs onDone.
        if (requestId == 0L) {
            delegate.run(null, null);
        }
    }

    public void toggleDialogTranslation(long dialogId) {
        setDialogTranslationEnabled(dialogId, !isDialogTranslationEnabled(dialogId));
    }

    /**
     * Enabling needs the chat button on and the dialog not yet enabled. Disabling needs the dialog
     * enabled, and it also cancels its requests. checkLanguage true suppresses the notification.
     * Settings are saved even when nothing changed, and the result is true only when membership
     * changed.
     */
    public boolean updateDialogTranslation(long dialogId, boolean isEnabled, boolean checkLanguage) {
        boolean changed = false;
        boolean isTranslatableDialog = isDialogTranslationEnabled(dialogId);
        if (isEnabled && mParentServer.isChatButtonEnabled() && !isTranslatableDialog) {
            enabledDialogs.add(dialogId);
            if (!checkLanguage) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                        NotificationCenter.dialogTranslate,
                        dialogId,
                        true
                );
            }
            changed = true;
        } else if (!isEnabled && isTranslatableDialog) {
            enabledDialogs.remove(dialogId);
            clearDialogTranslation(dialogId);
            if (!checkLanguage) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                        NotificationCenter.dialogTranslate,
                        dialogId,
                        false
                );
            }
            changed = true;
        }
        saveTranslationSettings();
        return changed;
    }

    public void releaseResources() {
        // Delegates to the inherited clearAll.
        clearAll();
    }

    /**
     * A stored originalLanguage overrides the argument. Without any language, the result is true
     * only if the message is already translated to the global target and its translated field is
     * false. With a restricted language, the result is false. Otherwise the result is the negation
     * of the translated field. Messages with empty text give false.
     */
    public boolean shouldTranslateMessage(MessageObject messageObject, String originLanguage) {
        if (messageObject != null && messageObject.messageOwner != null && messageObject.messageOwner.originalLanguage != null) {
            originLanguage = messageObject.messageOwner.originalLanguage;
        }
        if (messageObject == null || messageObject.messageOwner == null || TextUtils.isEmpty(messageObject.messageOwner.message)) {
            return false;
        }
        if (originLanguage == null) {
            if (!(messageObject.isTranslated() && TextUtils.equals(messageObject.messageOwner.translatedToLanguage, TranslationController.getTargetLanguage()))) {
                return false;
            }
        } else if (RestrictedLanguagesSelectActivity.getRestrictedLanguages().contains(originLanguage)) {
            return false;
        }
        return !messageObject.translated;
    }

    /**
     * Empty or emoji-only captions give false. An undetected story qualifies only if it already
     * has a translation in the global target, and a detected one qualifies when its language is
     * not restricted.
     */
    public boolean shouldTranslateStory(TL_stories.StoryItem story) {
        if (story == null || TextUtils.isEmpty(story.caption) || Emoji.fullyConsistsOfEmojis(story.caption)) {
            return false;
        }
        if (story.detectedLng == null) {
            return story.translatedText != null && TextUtils.equals(story.translatedLng, TranslationController.getTargetLanguage());
        } else {
            return !RestrictedLanguagesSelectActivity.getRestrictedLanguages().contains(story.detectedLng);
        }
    }

    /**
     * Clears only the two language maps. The dialog sets and the persisted string stay as they are
     * until the next save.
     */
    public void reset() {
        dialogToLanguages.clear();
        dialogFromLanguages.clear();
    }

    /**
     * Holds a story's dialog id and story id, captured at construction, for the detectingStories
     * set.
     */
    private static class StoryKey {
        public long dialogId;
        public int messageId;

        public StoryKey(TL_stories.StoryItem story) {
            this.dialogId = story.dialogId;
            this.messageId = story.id;
        }
    }

    /**
     * Holds a message's dialog id and message id, captured at construction, for detectingMessages
     * and for the dialog id used when persisting detection results.
     */
    private static class MessageKey {
        public long dialogId;
        public int messageId;

        public MessageKey(MessageObject message) {
            this.dialogId = message.getDialogId();
            this.messageId = message.getId();
        }
    }

    /**
     * Serializable container for a poll's translatable texts: question, answer texts and an
     * optional solution.
     */
    public static class PollText extends TLObject {
        public static final int constructor = 613759672;

        public TLRPC.TL_textWithEntities question;
        public ArrayList<TLRPC.PollAnswer> answers = new ArrayList<>();
        public TLRPC.TL_textWithEntities solution;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The constructor id is consumed by the caller before this runs. Bits 1, 2 and 4 of
            // flags gate the question, the answers vector and the solution. When bit 2 is clear,
            // answers keeps its empty default list.
            int flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                question = TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 2) != 0) {
                answers = Vector.deserialize(stream, TLRPC.PollAnswer::TLdeserialize, exception);
            }
            if ((flags & 4) != 0) {
                solution = TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            int flags = 0;
            if (question != null) {
                flags |= 1;
            }
            // An empty answers list leaves bit 2 clear, so no vector is written. Reading back
            // gives the same empty list through the field default.
            if (answers != null && !answers.isEmpty()) {
                flags |= 2;
            }
            if (solution != null) {
                flags |= 4;
            }
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                question.serializeToStream(stream);
            }
            if ((flags & 2) != 0) {
                Vector.serialize(stream, answers);
            }
            if ((flags & 4) != 0) {
                solution.serializeToStream(stream);
            }
        }

        /**
         * Total character count across the texts. For example, question "Hi" with answers "Yes"
         * and "No" and no solution gives 2 + 3 + 2 = 7. answers must not be null here, unlike in
         * serializeToStream.
         */
        public int length() {
            int length = 0;
            if (question != null) {
                length += question.text.length();
            }
            for (int i = 0; i < answers.size(); i++) {
                length += answers.get(i).text.text.length();
            }
            if (solution != null) {
                length += solution.text.length();
            }
            return length;
        }

        public static PollText TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            // A mismatched constructor passes null to TLObject.TLdeserialize, which decides
            // whether to throw based on the exception flag.
            PollText result = constructor != PollText.constructor ? null : new PollText();
            return TLObject.TLdeserialize(PollText.class, result, stream, constructor, exception);
        }

        /**
         * Returns null for any media that is not a poll.
         */
        public static PollText fromMessage(MessageObject messageObject) {
            TLRPC.MessageMedia media = MessageObject.getMedia(messageObject);
            if (media instanceof TLRPC.TL_messageMediaPoll) {
                return fromPoll((TLRPC.TL_messageMediaPoll) media);
            }
            return null;
        }

        public static PollText fromPoll(TLRPC.TL_messageMediaPoll media) {
            TLRPC.Poll poll = media.poll;
            PollText pollText = new PollText();
            pollText.question = poll.question;
            for (int i = 0; i < poll.answers.size(); i++) {
                TLRPC.PollAnswer answer = poll.answers.get(i);
                // Each answer is rebuilt as a new TL_pollAnswer holding the original text object
                // and option bytes, so translations can later replace the text without touching
                // the poll itself.
                TLRPC.PollAnswer translatedAnswer = new TLRPC.TL_pollAnswer();
                translatedAnswer.text = answer.text;
                translatedAnswer.option = answer.option;
                pollText.answers.add(translatedAnswer);
            }
            // A solution is included only when poll results exist and the solution text is
            // non-empty, which matches the check in isFullyTranslated.
            if (media.results != null && !TextUtils.isEmpty(media.results.solution)) {
                pollText.solution = new TLRPC.TL_textWithEntities();
                pollText.solution.text = media.results.solution;
                pollText.solution.entities = media.results.solution_entities;
            }
            return pollText;
        }

        /**
         * Checks only structure, not content. The question and solution must be present on both
         * sides or missing on both, and the answer counts must match. Non-poll media, or a poll
         * object that is null, counts as fully translated.
         */
        public static boolean isFullyTranslated(MessageObject messageObject, PollText poll) {
            TLRPC.MessageMedia media = MessageObject.getMedia(messageObject);
            if (media instanceof TLRPC.TL_messageMediaPoll) {
                TLRPC.TL_messageMediaPoll tlPollMedia = (TLRPC.TL_messageMediaPoll) media;
                TLRPC.Poll origPoll = tlPollMedia.poll;
                if (origPoll == null) {
                    return true;
                }
                if (!((origPoll.question != null) == (poll.question != null))) {
                    return false;
                }
                if (!((tlPollMedia.results != null && !TextUtils.isEmpty(tlPollMedia.results.solution)) == (poll.solution != null))) {
                    return false;
                }
                if (tlPollMedia.poll.answers.size() != poll.answers.size()) {
                    return false;
                }
            }
            return true;
        }
    }
}
