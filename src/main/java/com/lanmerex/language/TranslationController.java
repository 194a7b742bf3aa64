/*
 * Keeps one translation controller per account, holding that account's translator choices and
 * toggles and wiring the translation back ends together. The constructor builds three provider
 * objects and gives them to a TranslationManager. In each provider, translations of message lists
 * and texts go to a RemoteTranslateServer and are tracked by a connection token, while summary,
 * rich-message and raw translate-text requests go to the connections manager unchanged. Settings
 * are read lazily from the account's main settings or from global settings, and are cached in
 * nullable or flag-guarded fields until a setter or resetState changes them. Static helpers build
 * language lists for pickers, decide which messages may be translated or summarized, and copy
 * link, mention, code-language and custom-emoji entities from a source text onto its translation.
 */
package com.lanmerex.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.lanmerex.config.data.SupportTranslator;
import com.lanmerex.language.net.RemoteTranslateServer;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.translation.AiTranslateController;
import app.translation.MessageTranslator;
import app.translation.RichTranslationApi;
import app.translation.SummaryTranslationApi;
import app.translation.TranslationApi;
import app.translation.TranslationInfo;

import kotlin.Lazy;
import lazy.LazyFactory;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BaseController;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.TranslateAlert2;
import org.telegram.ui.LanguageSelectActivity;
import org.telegram.ui.RestrictedLanguagesSelectActivity;

public class TranslationController extends BaseController {
    /**
     * Together with preTarget, caches the global "translate_pre_target" value. The flag lets a
     * stored null be cached too, so getPreTarget reads preferences only once.
     */
    private static boolean preTargetLoaded;
    private static String preTarget;
    /**
     * Cached "translator_id" for this account; null means none is stored, and translatorIdLoaded
     * tells it apart from not yet read.
     */
    private Integer translatorId;
    /**
     * Built once by getSupportTranslator and shared by all accounts.
     */
    private static SupportTranslator defaultTranslator;
    /**
     * Slot i holds the controller for account i. Each slot has its own lock object, so creating
     * one account's controller never blocks another's.
     */
    private static final TranslationController[] instances = new TranslationController[UserConfig.MAX_ACCOUNT_COUNT];
    private static final Object[] instanceLocks = new Object[UserConfig.MAX_ACCOUNT_COUNT];

    /**
     * The order of this list sets the rank of these languages in getLocaleList, just after the
     * current locale.
     */
    private static final List pluralLanguages = Arrays.asList("en", "ar", "zh", "fr", "de", "it", "ja", "ko", "pt", "ru", "es", "uk");
    /**
     * getSupportedLanguages returns entries in this order; "no" is turned into "nb" there.
     */
    private static final List supportedLanguages = Arrays.asList("en", "zh-tw", "zh", "es", "fr", "ar", "ru", "hi", "de", "ja", "ko", "fa", "th", "it", "af", "sq", "am", "hy", "az", "eu", "be", "bn", "bs", "bg", "ca", "ceb", "co", "hr", "cs", "da", "nl", "eo", "et", "fi", "fy", "gl", "ka", "el", "gu", "ht", "ha", "haw", "he", "hmn", "hu", "is", "ig", "id", "ga", "jv", "kn", "kk", "km", "rw", "ku", "ky", "lo", "la", "lv", "lt", "lb", "mk", "mg", "ms", "ml", "mt", "mi", "mr", "mn", "my", "ne", "no", "ny", "or", "ps", "pl", "pt", "pt-br", "pa", "ro", "sm", "gd", "sr", "st", "sn", "sd", "si", "sk", "sl", "so", "su", "sw", "sv", "tl", "tg", "ta", "tt", "te", "tr", "tk", "uk", "ur", "ug", "uz", "vi", "cy", "xh", "yi", "yo", "zu");
    /**
     * Null means the set must be rebuilt by collectSystemLanguages; clearSystemLanguages puts it
     * back to null.
     */
    private static LinkedHashSet<String> systemLanguages = null;

    /**
     * Boolean fields left null here mean "not read from preferences yet"; the matching getter
     * fills them on first use.
     */
    private Boolean translatePre;
    private Boolean translateExplore;
    private Integer aiTranslatorId;
    private Integer preTranslatorId;
    private boolean preTranslatorLoaded;
    private boolean translatorIdLoaded;
    /**
     * The Lazy translators are created on the first getValue. Cleanup and notify paths check
     * isInitialized first, so resetting never creates a translator just to throw it away.
     */
    private final Lazy timelineTranslator;
    private Boolean translateButton;
    /**
     * Message cache handed to the TranslationManager in the constructor.
     */
    private final MessageSlotCache translateStorage;
    private Boolean translateChatButton;
    private Boolean autoTimeline;
    private final RemoteTranslateServer remoteServer;
    private final TranslationApi textProvider;
    private final RichTranslationApi richTextProvider;
    private final SummaryTranslationApi summaryProvider;
    private final TranslationManager translateManager;
    public final DialogsTranslateController dialogsController;
    private final Lazy aiTranslator;
    private boolean aiTranslatorLoaded;
    private final TranslationHandler eventHandler;
    private final Lazy chatTranslator;
    /**
     * Maps a request id from translateText to its RequestDelegate until TranslateResultCallback or
     * a synchronous failure removes it.
     */
    final HashMap pendingRequests;

    static {
        // Runs when the class loads, so each lock exists before any getInstance call can
        // synchronize on it.
        for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {
            instanceLocks[i] = new Object();
        }
    }

    private TranslationController(int account) {
        super(account);
        this.chatTranslator = LazyFactory.create(() -> new MessageTranslator2(this.currentAccount, this));
        this.timelineTranslator = LazyFactory.create(() -> new MessageTranslator(this.currentAccount, this));
        this.aiTranslator = LazyFactory.create(() -> new AiTranslateController(this.currentAccount, this));
        this.translateStorage = new MessageSlotCache();
        // One remote server backs all three providers, so any provider's cancelTranslation can
        // stop a job started by another with the same token.
        this.remoteServer = new RemoteTranslateServer();
        // Text provider for the manager: message lists go to the remote server, and single TL
        // translate-text requests go to the connections manager.
        this.textProvider = new TranslationApi() {
            @Override
            public void cancelRequest(int requestId) {
                getConnectionsManager().cancelRequest(requestId, true);
            }

            @Override
            public void cancelTranslation(int requestId) {
                remoteServer.cancelTranslation(requestId);
            }

            @Override
            public int translateMessages(ArrayList messages, String toLang, RequestDelegate requestDelegate) {
                // The token is only a unique id. Nothing is sent over the connection with it; it
                // is the key that cancelTranslation later passes to the remote server.
                int fetchToken = getConnectionsManager().fetchToken();
                try {
                    // handleError and onError both give the delegate a TO_LANG_INVALID error, and
                    // onSuccess wraps the list, possibly null, into a translate result.
                    remoteServer.translateContent(messages, toLang, fetchToken, new RemoteTranslateServer.ErrorTranslateCallback() {

                        @Override
                        public void handleError(Throwable error) {
                            requestDelegate.run(null, TranslationController.createError("TO_LANG_INVALID"));
                        }

                        @Override
                        public void onSuccess(ArrayList result) {
                            TLRPC.TL_messages_translateResult translateResult = new TLRPC.TL_messages_translateResult();
                            if (result != null) {
                                translateResult.result.addAll(result);
                            }
                            requestDelegate.run(translateResult, null);
                        }

                        @Override
                        public void onError(Throwable error) {
                            requestDelegate.run(null, TranslationController.createError("TO_LANG_INVALID"));
                        }
                    });
                } catch (RuntimeException | Error e) {
                    // If translateContent throws before returning, the token is cancelled on the
                    // remote server and the exception is passed on. The delegate is not run in
                    // that case.
                    remoteServer.cancelTranslation(fetchToken);
                    throw e;
                }
                return fetchToken;
            }

            @Override
            public int translateText(TLRPC.TL_messages_translateText request, RequestDelegate requestDelegate) {
                // The id returned here comes from sendRequest and pairs with cancelRequest, not
                // cancelTranslation.
                return getConnectionsManager().sendRequest(request, requestDelegate);
            }
        };
        // Same pattern as textProvider, for rich messages.
        this.richTextProvider = new RichTranslationApi() {
            @Override
            public void cancelTranslation(int requestId) {
                remoteServer.cancelTranslation(requestId);
            }

            @Override
            public void cancelRequest(int requestId) {
                getConnectionsManager().cancelRequest(requestId, true);
            }

            @Override
            public int translateRichText(ArrayList messages, String toLang, RequestDelegate requestDelegate) {
                int fetchToken = getConnectionsManager().fetchToken();
                try {
                    remoteServer.translateContent(messages, toLang, fetchToken, new RemoteTranslateServer.ErrorTranslateCallback() {

                        @Override
                        public void handleError(Throwable error) {
                            requestDelegate.run(null, TranslationController.createError("TO_LANG_INVALID"));
                        }

                        @Override
                        public void onSuccess(ArrayList result) {
                            TLRPC.TL_messages_translateResult translateResult = new TLRPC.TL_messages_translateResult();
                            if (result != null) {
                                translateResult.result.addAll(result);
                            }
                            requestDelegate.run(translateResult, null);
                        }

                        @Override
                        public void onError(Throwable error) {
                            requestDelegate.run(null, TranslationController.createError("TO_LANG_INVALID"));
                        }
                    });
                } catch (RuntimeException | Error e) {
                    remoteServer.cancelTranslation(fetchToken);
                    throw e;
                }
                return fetchToken;
            }

            @Override
            public int sendRichTranslate(TLRPC.TL_messages_translateRichMessage request, RequestDelegate requestDelegate) {
                return getConnectionsManager().sendRequest(request, requestDelegate);
            }
        };
        // Same pattern again for summaries, but translateText here takes a single text and a
        // target language.
        this.summaryProvider = new SummaryTranslationApi() {
            @Override
            public void cancelRequest(int requestId) {
                getConnectionsManager().cancelRequest(requestId, true);
            }

            @Override
            public void cancelTranslation(int requestId) {
                remoteServer.cancelTranslation(requestId);
            }

            @Override
            public int translateText(TLRPC.TL_textWithEntities text, String toLang, RequestDelegate requestDelegate) {
                int fetchToken = getConnectionsManager().fetchToken();
                // The remote server takes a list, so the one text is wrapped in a list of size 1.
                ArrayList texts = new ArrayList(1);
                texts.add(text);
                try {
                    remoteServer.translateContent(texts, toLang, fetchToken, new RemoteTranslateServer.ErrorTranslateCallback() {

                        @Override
                        public void handleError(Throwable error) {
                            requestDelegate.run(null, TranslationController.createError("TO_LANG_INVALID"));
                        }

                        @Override
                        public void onSuccess(ArrayList result) {
                            TLRPC.TL_messages_translateResult translateResult = new TLRPC.TL_messages_translateResult();
                            if (result != null) {
                                translateResult.result.addAll(result);
                            }
                            requestDelegate.run(translateResult, null);
                        }

                        @Override
                        public void onError(Throwable error) {
                            requestDelegate.run(null, TranslationController.createError("TO_LANG_INVALID"));
                        }
                    });
                } catch (RuntimeException | Error e) {
                    remoteServer.cancelTranslation(fetchToken);
                    throw e;
                }
                return fetchToken;
            }

            // Both summary entry points send the given request unchanged and return the connection
            // request id.
            @Override
            public int sendSummaryRequest(TLRPC.TL_messages_summarizeText request, RequestDelegate requestDelegate) {
                return getConnectionsManager().sendRequest(request, requestDelegate);
            }

            @Override
            public int summarizeText(TLRPC.TL_messages_summarizeText request, RequestDelegate requestDelegate) {
                return getConnectionsManager().sendRequest(request, requestDelegate);
            }
        };
        // Everything the manager receives is built above this point. The two lambdas let it call
        // resetState and cleanupTranslators on this controller.
        this.pendingRequests = new HashMap();
        this.eventHandler = new AiTranslateProvider();
        this.dialogsController = new DialogsTranslateController(account, this);
        this.translateManager = TranslationManager.create(account, textProvider, richTextProvider, summaryProvider, translateStorage, eventHandler, () -> {
            resetState();
        }, () -> {
            cleanupTranslators();
        });
    }

    /**
     * Gathers candidate languages in priority order: app locale code, device locale language, the
     * restricted-language list, then the languages of enabled keyboard subtypes. The LinkedHashSet
     * drops duplicates and keeps the first position. Each source sits in its own try block, so one
     * failing source is logged and the others are still collected.
     */
    private static void collectSystemLanguages() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        try {
            linkedHashSet.add(LocaleController.getInstance().getCurrentLocaleInfo().pluralLangCode);
        } catch (Exception e) {
            FileLog.e(e);
        }
        try {
            linkedHashSet.add(Resources.getSystem().getConfiguration().locale.getLanguage());
        } catch (Exception e2) {
            FileLog.e(e2);
        }
        try {
            linkedHashSet.addAll(RestrictedLanguagesSelectActivity.getRestrictedLanguages());
        } catch (Exception e3) {
            FileLog.e(e3);
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) ApplicationLoader.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (InputMethodInfo next : inputMethodManager.getEnabledInputMethodList()) {
                for (InputMethodSubtype inputMethodSubtype : inputMethodManager.getEnabledInputMethodSubtypeList(next, true)) {
                    // Only subtypes in keyboard mode count. A locale such as "en_US" is cut to
                    // "en", and it is kept only if TranslateAlert2 knows a name for it.
                    if ("keyboard".equals(inputMethodSubtype.getMode())) {
                        String locale = inputMethodSubtype.getLocale();
                        if (locale != null && locale.contains("_")) {
                            locale = locale.split("_")[0];
                        }
                        if (TranslateAlert2.languageName(locale) != null) {
                            linkedHashSet.add(locale);
                        }
                    }
                }
            }
        } catch (Exception e4) {
            FileLog.e(e4);
        }
        // Assigned only once the set is complete, so readers never see it half filled.
        systemLanguages = linkedHashSet;
    }

    /**
     * Resets the chat and AI translators only if they were already created. Each step goes through
     * runSafely, so one failure does not stop the next.
     */
    private void cleanupTranslators() {
        if (this.chatTranslator.isInitialized()) {
            runSafely(((MessageTranslator2) this.chatTranslator.getValue())::cleanup);
        }
        if (this.aiTranslator.isInitialized()) {
            runSafely(((AiTranslateController) this.aiTranslator.getValue())::reset);
        }
    }

    /**
     * Does what cleanupTranslators does, and also resets the dialogs controller and forgets some
     * cached settings. The AI and pre translator ids, the explore toggle and the auto-timeline
     * toggle are read from preferences again next time. translatorId, translatePre and the button
     * toggles stay cached.
     */
    private void resetState() {
        runSafely(this.dialogsController::reset);
        if (this.chatTranslator.isInitialized()) {
            runSafely(((MessageTranslator2) this.chatTranslator.getValue())::cleanup);
        }
        if (this.aiTranslator.isInitialized()) {
            runSafely(((AiTranslateController) this.aiTranslator.getValue())::reset);
        }
        this.aiTranslatorLoaded = false;
        this.preTranslatorLoaded = false;
        this.translateExplore = null;
        this.autoTimeline = null;
    }
    
    /**
     * The next getLanguagesExcept call rebuilds the set, for example after the keyboard or
     * restricted languages change.
     */
    public static void clearSystemLanguages() {
        systemLanguages = null;
    }

        /**
         * Keeps only non-null locales whose pathToFile is "remote" and whose shortName does not
         * end in "_raw". It then sorts them: the current locale first, then members of
         * pluralLanguages in that list's order, then the rest by ascending serverIndex, with ties
         * broken by name. For example, with current locale "de", the order starts de, en, zh, fr.
         */
        public static ArrayList getLocaleList() {
        HashMap languagesDict = LocaleController.getInstance().languagesDict;
        ArrayList locales = new ArrayList(languagesDict.values());
        for (int i = 0; i < locales.size(); i++) {
            LocaleController.LocaleInfo localeInfo = (LocaleController.LocaleInfo)locales.get(i);
            if (localeInfo == null || (localeInfo.shortName != null && localeInfo.shortName.endsWith("_raw")) || !"remote".equals(localeInfo.pathToFile)) {
                locales.remove(i);
                // Steps back after a removal, because the next element has shifted into index i
                // and must be checked too.
                i--;
            }
        }
        LocaleController.LocaleInfo currentLocale = LocaleController.getInstance().getCurrentLocaleInfo();
        Collections.sort(locales, (LocaleController.LocaleInfo first, LocaleController.LocaleInfo second) -> {
            if (first == currentLocale) {
                return -1;
            }
            if (second == currentLocale) {
                return 1;
            }
            int firstOrder = pluralLanguages.indexOf(first.pluralLangCode);
            int secondOrder = pluralLanguages.indexOf(second.pluralLangCode);
            if (firstOrder >= 0 && secondOrder >= 0) {
                return firstOrder - secondOrder;
            }
            if (firstOrder >= 0) {
                return -1;
            }
            if (secondOrder >= 0) {
                return 1;
            }
            int firstServerIndex = first.serverIndex;
            int secondServerIndex = second.serverIndex;
            if (firstServerIndex == secondServerIndex) {
                return first.name.compareTo(second.name);
            }
            if (firstServerIndex > secondServerIndex) {
                return 1;
            }
            // Equal and greater cases have already returned here, so this always yields -1.
            return firstServerIndex < secondServerIndex ? -1 : 0;
        });
        return locales;
    }

    /**
     * Builds an error with only its text set; the controller and result callback use it to report
     * failed remote translations.
     */
    static TLRPC.TL_error createError(String text) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.text = text;
        return error;
    }

    /**
     * Returns the part before the first underscore: "pt_BR" gives "pt". A null code is returned as
     * null.
     */
    public static String getCurrentLanguageCode() {
        String code = LocaleController.getInstance().getCurrentLocaleInfo().pluralLangCode;
        return code != null ? code.split("_")[0] : code;
    }

    public static TranslationController getSelectedInstance() {
        return getInstance(UserConfig.selectedAccount);
    }
    public static DialogsTranslateController getDialogsController(int account) {
        return getInstance(account).dialogsController;
    }
    /**
     * Lazy per-account singleton with double-checked locking on that account's lock.
     * currentAccount must be between 0 and MAX_ACCOUNT_COUNT - 1, or the array access throws.
     */
    public static TranslationController getInstance(int currentAccount) {
        TranslationController controller = instances[currentAccount];
        if (controller == null) {
            synchronized (instanceLocks[currentAccount]) {
                controller = instances[currentAccount];
                if (controller == null) {
                    controller = new TranslationController(currentAccount);
                    instances[currentAccount] = controller;
                }
            }
        }
        return controller;
    }

    /**
     * For each code in supportedLanguages, builds an entry with the code, its localized name and
     * its system-language name. Languages with no localized name are skipped. provider is the
     * lowercased "name systemName", and when the system name is null it ends with a trailing
     * space.
     */
    public static ArrayList getSupportedLanguages() {
        ArrayList languages = new ArrayList<>();
        for (int i = 0; i < supportedLanguages.size(); i++) {
            TranslationInfo translationInfo = new TranslationInfo();
            translationInfo.originalText = (String) supportedLanguages.get(i);
            if ("no".equals(translationInfo.originalText)) {
                translationInfo.originalText = "nb";
            }
            translationInfo.translatedText = TranslateAlert2.capitalFirst(TranslateAlert2.languageName(translationInfo.originalText));
            translationInfo.language = TranslateAlert2.capitalFirst(TranslateAlert2.systemLanguageName(translationInfo.originalText, true));
            if (translationInfo.translatedText != null) {
                translationInfo.provider = translationInfo.translatedText + " " + (translationInfo.language == null ? "" : translationInfo.language);
                translationInfo.provider = translationInfo.provider.toLowerCase();
                languages.add(translationInfo);
            }
        }
        return languages;
    }

    /**
     * Lists the collected system languages apart from the given one. "no" and "nb" count as the
     * same language in both directions, so passing "nb" also drops "no". A stored "no" is shown as
     * "nb", and languages without a localized name are skipped.
     */
    public static ArrayList getLanguagesExcept(String language) {
        ArrayList languages = new ArrayList();
        if (systemLanguages == null) {
            collectSystemLanguages();
            if (systemLanguages == null) {
                return languages;
            }
        }
        for (String systemLanguage : systemLanguages) {
            if (!TextUtils.equals(systemLanguage, language) && (!"no".equals(language) || !"nb".equals(systemLanguage))) {
                if (!"nb".equals(language) || !"no".equals(systemLanguage)) {
                    TranslationInfo translationInfo = new TranslationInfo();
                    translationInfo.originalText = systemLanguage;
                    if ("no".equals(systemLanguage)) {
                        translationInfo.originalText = "nb";
                    }
                    translationInfo.translatedText = TranslateAlert2.capitalFirst(TranslateAlert2.languageName(translationInfo.originalText));
                    translationInfo.language = TranslateAlert2.capitalFirst(TranslateAlert2.systemLanguageName(translationInfo.originalText, true));
                    if (translationInfo.translatedText != null) {
                        translationInfo.provider = (translationInfo.translatedText + " " + translationInfo.language).toLowerCase();
                        languages.add(translationInfo);
                    }
                }
            }
        }
        return languages;
    }

    /**
     * Reads the global preference once, then answers from the static cache that setPreTarget keeps
     * in step.
     */
    public static String getPreTarget() {
        if (!preTargetLoaded) {
            preTarget = MessagesController.getGlobalMainSettings().getString("translate_pre_target", null);
            preTargetLoaded = true;
        }
        return preTarget;
    }

    /**
     * Returns null when nothing is stored; getTargetLanguage falls back to the current locale tag
     * instead.
     */
    public static String getTranslateToLanguage() {
        return MessagesController.getGlobalMainSettings().getString("translate_to_language", null);
    }

    // Groups the emoji ranges of the text by the emoji they contain.
    private static HashMap groupEmojisByText(CharSequence charSequence) {
        // Keys are the exact emoji substrings. Each list holds that emoji's ranges in text order,
        // so position k is its k-th occurrence, which fixEntities uses to pair source and
        // translated occurrences. Ranges without a code are skipped, and null text or a null parse
        // result gives an empty map.
        HashMap rangesByEmoji = new HashMap();
        if (charSequence == null) {
            return rangesByEmoji;
        }
        ArrayList<Emoji.EmojiSpanRange> emojiRanges = Emoji.parseEmojis(charSequence);
        if (emojiRanges == null) {
            return rangesByEmoji;
        }
        String text = charSequence.toString();
        for (int i = 0; i < emojiRanges.size(); i++) {
            Emoji.EmojiSpanRange range = emojiRanges.get(i);
            if (!(range == null || range.code == null)) {
                String emoji = text.substring(range.start, range.end);
                ArrayList ranges = (ArrayList) rangesByEmoji.get(emoji);
                if (ranges == null) {
                    ranges = new ArrayList();
                    rangesByEmoji.put(emoji, ranges);
                }
                ranges.add(range);
            }
        }
        return rangesByEmoji;
    }

    /**
     * Needs a summary_from_language, an incoming message that is neither restricted nor sponsored,
     * one of the listed types, and message text longer than 100 characters: 100 characters gives
     * false, 101 gives true.
     */
    public static boolean canSummarize(MessageObject messageObject) {
        if (messageObject != null) {
            TLRPC.Message message = messageObject.messageOwner;
            if (message != null && message.summary_from_language != null && !messageObject.isOutOwner() && !messageObject.isRestrictedMessage && !messageObject.isSponsored()) {
                int type = messageObject.type;
                if (type == 0 || type == 3 || type == 1 || type == 9 || type == 14 || type == 17) {
                    return !TextUtils.isEmpty(messageObject.messageOwner.message) && messageObject.messageOwner.message.length() > 100;
                }
            }
        }
        return false;
    }

    public static String getTargetLanguage() {
        return MessagesController.getGlobalMainSettings().getString("translate_to_language", LocaleController.getInstance().getCurrentLocaleTag());
    }

    /**
     * Accepts a wider set of types than canSummarize (it also allows 2 and 36) and does not check
     * direction. Empty text is still translatable for polls and rich messages. Otherwise it needs
     * an open, final, non-empty voice transcription.
     */
    public static boolean isTranslatable(MessageObject messageObject) {
        if (messageObject != null && messageObject.messageOwner != null && !messageObject.isRestrictedMessage && !messageObject.isSponsored()) {
            int type = messageObject.type;
            if (type != 0 && type != 3 && type != 1 && type != 2 && type != 9 && type != 14 && type != 17 && type != 36) {
                return false;
            }
            if (TextUtils.isEmpty(messageObject.messageOwner.message) && !(MessageObject.getMedia(messageObject) instanceof TLRPC.TL_messageMediaPoll)) {
                TLRPC.Message message = messageObject.messageOwner;
                if (message.rich_message == null) {
                    return message.voiceTranscriptionOpen && !TextUtils.isEmpty(message.voiceTranscription) && messageObject.messageOwner.voiceTranscriptionFinal;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 2001 gives a translator. It is built once and its display name is looked up at that
     * moment, so later calls return the same cached object. Every other id gives null.
     */
    public static SupportTranslator getSupportTranslator(int id) {
        if (id == 2001) {
            if (defaultTranslator == null) {
                defaultTranslator = new SupportTranslator();
                defaultTranslator.setId(id);
                defaultTranslator.setDisplay(LocaleController.getString("LanmerexDefaultTranslatorAIName", R.string.LanmerexDefaultTranslatorAIName));
                defaultTranslator.setAccRate(-1);
                defaultTranslator.setAiType(1);
                defaultTranslator.setTransType(1);
            }
            return defaultTranslator;
        }
        return null;
    }

    /**
     * Lowercases the language part and uppercases the rest after the first "_" or "-", checking
     * "_" first: "pt_br" gives "pt-BR", "zh-tw" gives "zh-TW". A code with neither separator, such
     * as "EN", is returned unchanged. Because the split stops at the first separator, "a_b_c"
     * gives "a-B_C".
     */
    public static String normalizeLanguageCode(String languageCode) {
        String[] parts;
        if (languageCode == null) {
            return null;
        }
        if (languageCode.contains("_")) {
            parts = languageCode.split("_", 2);
            return parts[0].toLowerCase() + "-" + parts[1].toUpperCase();
        }
        if (!languageCode.contains("-")) {
            return languageCode;
        }
        parts = languageCode.split("-", 2);
        return parts[0].toLowerCase() + "-" + parts[1].toUpperCase();
    }

    // Restores plain links, mentions, code languages and custom emoji of the source text in the translated text.
    public static TLRPC.TL_textWithEntities fixEntities(TLRPC.TL_textWithEntities source, TLRPC.TL_textWithEntities translated) {
        // Works on translated in place and returns that same object, or null when it has no text.
        // The first pass turns a text link whose visible text equals its url into a plain url
        // entity, and a t.me link shown as the matching @name into a mention.
        if (translated == null || translated.text == null) {
            return null;
        }
        for (int i = 0; i < translated.entities.size(); i++) {
            TLRPC.MessageEntity entity = translated.entities.get(i);
            if (entity instanceof TLRPC.TL_messageEntityTextUrl) {
                if (entity.url != null) {
                    String textUrl = entity.url;
                    String linkText = translated.text.substring(entity.offset, entity.offset + entity.length);
                    if (!TextUtils.equals(linkText, textUrl)) {
                        if (textUrl.startsWith("https://t.me/") && linkText.startsWith("@")) {
                            if (TextUtils.equals(linkText.substring(1), textUrl.substring(13))) {
                                TLRPC.MessageEntity mention = new TLRPC.TL_messageEntityMention();
                                mention.offset = entity.offset;
                                mention.length = entity.length;
                                translated.entities.set(i, mention);
                            }
                        }
                    } else {
                        TLRPC.MessageEntity urlEntity = new TLRPC.TL_messageEntityUrl();
                        urlEntity.offset = entity.offset;
                        urlEntity.length = entity.length;
                        translated.entities.set(i, urlEntity);
                    }
                }
            } else if ((entity instanceof TLRPC.TL_messageEntityPre) && source != null) {
                ArrayList<TLRPC.MessageEntity> entities = source.entities;
                if (entities != null) {
                    if (i < entities.size()) {
                        TLRPC.MessageEntity sourceEntity = source.entities.get(i);
                        if (sourceEntity instanceof TLRPC.TL_messageEntityPre) {
                            entity.language = sourceEntity.language;
                        }
                    }
                }
            }
        }
        // Custom emoji need source entities; without them the first pass is the whole result.
        if (source == null || source.text == null || source.entities.isEmpty()) {
            return translated;
        }
        HashMap sourceEmojis = groupEmojisByText(source.text);
        HashMap translatedEmojis = groupEmojisByText(translated.text);
        // For each custom emoji in the source, finds which occurrence of that emoji it covers and
        // gives the same occurrence in the translation a custom emoji entity. For example, if the
        // same emoji sits at source offsets 0 and 5 and the entity is at 5, emojiIndex is 1 and
        // the translation's second occurrence gets the entity.
        for (int i2 = 0; i2 < source.entities.size(); i2++) {
            TLRPC.MessageEntity sourceEntity = source.entities.get(i2);
            if (sourceEntity instanceof TLRPC.TL_messageEntityCustomEmoji) {
                String unicode = source.text.substring(sourceEntity.offset, sourceEntity.offset + sourceEntity.length);
                if (!TextUtils.isEmpty(unicode)) {
                    ArrayList sourceRanges = (ArrayList) sourceEmojis.get(unicode);
                    ArrayList translatedRanges = (ArrayList) translatedEmojis.get(unicode);
                    if (sourceRanges != null && translatedRanges != null) {
                        int emojiIndex = -1;
                        for (int i3 = 0; i3 < sourceRanges.size(); i3++) {
                            Emoji.EmojiSpanRange sourceRange = (Emoji.EmojiSpanRange) sourceRanges.get(i3);
                            if (sourceRange.start == sourceEntity.offset && sourceRange.end == sourceEntity.offset + sourceEntity.length) {
                                emojiIndex = i3;
                                break;
                            }
                        }
                        // Skipped when the translation has fewer occurrences of that emoji than
                        // the index needs.
                        if (emojiIndex >= 0 && emojiIndex < translatedRanges.size()) {
                            Emoji.EmojiSpanRange translatedRange = (Emoji.EmojiSpanRange) translatedRanges.get(emojiIndex);
                            if (translatedRange != null) {
                                boolean intersects = false;
                                for (int i3 = 0; i3 < translated.entities.size(); i3++) {
                                    TLRPC.MessageEntity translatedEntity = translated.entities.get(i3);
                                    if ((translatedEntity instanceof TLRPC.TL_messageEntityCustomEmoji) && AndroidUtilities.intersect1d(translatedRange.start, translatedRange.end, translatedEntity.offset, translatedEntity.offset + translatedEntity.length)) {
                                        intersects = true;
                                        break;
                                    }
                                }
                                // An existing custom emoji entity over that range takes
                                // precedence. New entities are appended at the end, so the list is
                                // not kept in offset order.
                                if (!intersects) {
                                    TLRPC.TL_messageEntityCustomEmoji emojiEntity = new TLRPC.TL_messageEntityCustomEmoji();
                                    emojiEntity.document_id = ((TLRPC.TL_messageEntityCustomEmoji) sourceEntity).document_id;
                                    emojiEntity.document = ((TLRPC.TL_messageEntityCustomEmoji) sourceEntity).document;
                                    emojiEntity.offset = translatedRange.start;
                                    emojiEntity.length = translatedRange.end - translatedRange.start;
                                    translated.entities.add(emojiEntity);
                                }
                            }
                        }
                    }
                }
            }
        }
        return translated;
    }

    /**
     * Catches Exception only, not Error, and logs just the account and exception class name.
     */
    private void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            FileLog.e("Translation cleanup failed account=" + this.currentAccount + " type=" + e.getClass().getSimpleName());
        }
    }

    /**
     * Null or empty clears both the cache and the stored key. Setting the loaded flag first keeps
     * getPreTarget from reading preferences again.
     */
    public static void setPreTarget(String targetLanguage) {
        preTargetLoaded = true;
        if (TextUtils.isEmpty(targetLanguage)) {
            preTarget = null;
            MessagesController.getGlobalMainSettings().edit().remove("translate_pre_target").apply();
        } else {
            preTarget = targetLanguage;
            MessagesController.getGlobalMainSettings().edit().putString("translate_pre_target", targetLanguage).apply();
        }
    }

    public static void setTranslateToLanguage(String language) {
        MessagesController.getGlobalMainSettings().edit().putString("translate_to_language", language).apply();
    }

    /**
     * Like isTranslatable, but also rejects the user's own outgoing messages.
     */
    public static boolean isIncomingTranslatable(MessageObject messageObject) {
        if (isTranslatable(messageObject)) {
            return !messageObject.isOutOwner();
        }
        return false;
    }

    /**
     * Each notify method acts only on a translator that already exists, so a notification never
     * creates one. notifyDialogs always reaches the dialogs controller.
     */
    public void notifyAiDialog(long dialogId, int mid) {
        if (this.aiTranslator.isInitialized()) {
            ((AiTranslateController) this.aiTranslator.getValue()).resetAiState(dialogId, mid);
        }
    }

    public void notifyDialogs(long dialogId, int mid) {
        this.dialogsController.clearTranslations(dialogId, mid);
    }

    public void notifyChatTranslator(long dialogId, int mid) {
        if (this.chatTranslator.isInitialized()) {
            ((MessageTranslator2) this.chatTranslator.getValue()).cancelMessage(dialogId, mid);
        }
    }

    public void runOnTranslateQueue(Runnable runnable) {
        translateManager.scheduleRunnable(runnable);
    }

    public void notifyTimeline(long dialogId, int mid) {
        if (this.timelineTranslator.isInitialized()) {
            ((MessageTranslator) this.timelineTranslator.getValue()).cancelTranslations(dialogId, mid);
        }
    }

    /**
     * Key is "self_id" followed by aiType, for example "self_id1" for type 1. It returns an empty
     * string when unset.
     */
    public String getSelfId(Integer aiType) {
        return this.getMessagesController().getMainSettings().getString("self_id" + aiType, "");
    }

    /**
     * Builds a new com.lanmerex.language.MessageTranslator on each call, separate from the
     * imported app.translation.MessageTranslator that the lazy timeline translator uses.
     */
    public com.lanmerex.language.MessageTranslator createSessionHelper() {
        return new com.lanmerex.language.MessageTranslator(this.currentAccount, this);
    }

    public AiTranslateController getAiTranslator() {
        return (AiTranslateController) this.aiTranslator.getValue();
    }

    /**
     * -1 in preferences means unset. When nothing is stored the method falls back to 2001, so it
     * never returns null.
     */
    public Integer getAiTranslatorId() {
        if (!this.aiTranslatorLoaded) {
            this.aiTranslatorLoaded = true;
            int storedId = this.getMessagesController().getMainSettings().getInt("ai_translator_id", -1);
            this.aiTranslatorId = storedId != -1 ? storedId : null;
        }
        return this.aiTranslatorId != null ? this.aiTranslatorId : 2001;
    }

    public MessageTranslator2 getChatTranslator() {
        return (MessageTranslator2) this.chatTranslator.getValue();
    }

    /**
     * Unlike getAiTranslatorId, gives null when nothing is stored.
     */
    public Integer getPreTranslatorId() {
        if (!this.preTranslatorLoaded) {
            this.preTranslatorLoaded = true;
            int storedId = this.getMessagesController().getMainSettings().getInt("translator_pre_id", -1);
            this.preTranslatorId = storedId != -1 ? storedId : null;
        }
        return this.preTranslatorId;
    }

    public MessageTranslator getTimelineTranslator() {
        return (MessageTranslator) this.timelineTranslator.getValue();
    }

    TranslationManager getTranslateManager() {
        return this.translateManager;
    }

    /**
     * Same -1 sentinel as the other translator ids; returns null when unset.
     */
    public Integer getTranslatorId() {
        if (!this.translatorIdLoaded) {
            this.translatorIdLoaded = true;
            int storedId = this.getMessagesController().getMainSettings().getInt("translator_id", -1);
            // The value and the loaded flag are both kept per instance, so each account keeps its
            // own translator id.
            translatorId = storedId != -1 ? storedId : null;
        }
        return translatorId;
    }

    /**
     * Does nothing unless isChatButtonEnabled. It then clears every translated and summary field,
     * saves the message's custom params, and posts messageTranslated on the UI thread with the
     * dialog's current translation flag.
     */
    public void clearTranslation(final MessageObject messageObject) {
        if (this.isChatButtonEnabled() && messageObject != null && messageObject.messageOwner != null) {
            final long dialogId = messageObject.getDialogId();
            messageObject.messageOwner.translatedToLanguage = null;
            messageObject.messageOwner.translatedText = null;
            messageObject.messageOwner.translatedPoll = null;
            messageObject.messageOwner.translatedRichMessage = null;
            messageObject.messageOwner.messageTranslateContent = null;
            messageObject.messageOwner.translatedTextFlag = 0;
            messageObject.messageOwner.translatedVoiceTranscription = null;
            messageObject.messageOwner.summaryText = null;
            messageObject.messageOwner.translatedSummaryText = null;
            messageObject.messageOwner.translatedSummaryLanguage = null;
            this.getMessagesStorage().updateMessageCustomParams(dialogId, messageObject.messageOwner);
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(this.currentAccount).postNotificationName(NotificationCenter.messageTranslated, messageObject, false, false, this.dialogsController.isDialogTranslationEnabled(dialogId), false));
        }
    }

    /**
     * Sends two empty runnables through runWithCallbacks.
     */
    public void refreshTranslations() {
        this.runWithCallbacks(() -> {
        }, () -> {
        });
    }

    /**
     * False until the AI translator has been created; canChatTranslate follows the same rule for
     * the chat translator.
     */
    boolean canAiTranslate(MessageObject messageObject) {
        return this.aiTranslator.isInitialized() && ((AiTranslateController) this.aiTranslator.getValue()).isAiProcessed(messageObject);
    }

    /**
     * True if the per-account chat button toggle (default true) is on, or if global auto-translate
     * is on; isTranslateChatButton gives the toggle alone.
     */
    public boolean isChatButtonEnabled() {
        if (this.translateChatButton == null) {
            this.translateChatButton = this.getMessagesController().getMainSettings().getBoolean("translate_chat_button", true);
        }
        return this.translateChatButton || LanguageSelectActivity.getAutoTranslate();
    }

    public boolean isTranslateChatButton() {
        if (this.translateChatButton == null) {
            this.translateChatButton = this.getMessagesController().getMainSettings().getBoolean("translate_chat_button", true);
        }
        return this.translateChatButton;
    }

    /**
     * The per-account value defaults to the global "translate_button" preference, which itself
     * defaults to true.
     */
    public boolean isTranslateButton() {
        if (this.translateButton == null) {
            this.translateButton = this.getMessagesController().getMainSettings().getBoolean("translate_button", MessagesController.getGlobalMainSettings().getBoolean("translate_button", true));
        }
        return this.translateButton;
    }

    boolean canChatTranslate(MessageObject messageObject) {
        return this.chatTranslator.isInitialized() && ((MessageTranslator2) this.chatTranslator.getValue()).isTranslationPending(messageObject);
    }

    /**
     * Defaults to false, unlike the other toggles; resetState makes it reload.
     */
    public boolean isTranslateExplore() {
        if (this.translateExplore == null) {
            this.translateExplore = this.getMessagesController().getMainSettings().getBoolean("translate_explore", false);
        }
        return this.translateExplore;
    }

    public boolean isTranslatePre() {
        if (this.translatePre == null) {
            this.translatePre = this.getMessagesController().getMainSettings().getBoolean("translate_pre", true);
        }
        return this.translatePre;
    }

    public void cleanup() {
        this.runOnTranslateQueue(null);
    }

    /**
     * The delegate is registered under the token before the remote call starts, so a callback that
     * fires at once still finds it. If translateContent throws, the entry is removed and the
     * delegate gets TO_LANG_INVALID at once instead of an exception, and the id is returned
     * anyway.
     */
    public int translateText(TLRPC.TL_messages_translateText request, RequestDelegate delegate) {
        final int requestId = this.getConnectionsManager().fetchToken();
        this.pendingRequests.put(requestId, delegate);
        try {
            this.remoteServer.translateContent(request.text, request.to_lang, requestId, new TranslateResultCallback(this, requestId));
        } catch (Throwable throwable) {
            this.pendingRequests.remove(requestId);
            delegate.run(null, createError("TO_LANG_INVALID"));
        }
        return requestId;
    }

    /**
     * Returns false and writes nothing only when the id is already loaded and equal. Otherwise it
     * stores the id, or removes the key for null so the getter falls back to 2001, then posts
     * aiTranslatorChange. setTranslatorId and setPreTranslatorId follow the same pattern with
     * their own keys and notifications.
     */
    public boolean setAiTranslatorId(Integer aiTranslatorId) {
        if (this.aiTranslatorLoaded && Objects.equals(aiTranslatorId, this.aiTranslatorId)) {
            return false;
        }
        this.aiTranslatorLoaded = true;
        this.aiTranslatorId = aiTranslatorId;
        if (this.aiTranslatorId == null) {
            this.getMessagesController().getMainSettings().edit().remove("ai_translator_id").apply();
        } else {
            this.getMessagesController().getMainSettings().edit().putInt("ai_translator_id", this.aiTranslatorId).apply();
        }
        this.getNotificationCenter().postNotificationName(NotificationCenter.aiTranslatorChange);
        return true;
    }

    /**
     * An empty key removes the stored value. It returns true in every case.
     */
    public boolean setSelfId(String aiKey, Integer aiType) {
        if (TextUtils.isEmpty(aiKey)) {
            this.getMessagesController().getMainSettings().edit().remove("self_id" + aiType).apply();
        } else {
            this.getMessagesController().getMainSettings().edit().putString("self_id" + aiType, aiKey).apply();
        }
        return true;
    }

    public boolean setTranslatorId(Integer newTranslatorId) {
        if (this.translatorIdLoaded && Objects.equals(newTranslatorId, translatorId)) {
            return false;
        }
        this.translatorIdLoaded = true;
        translatorId = newTranslatorId;
        if (translatorId == null) {
            this.getMessagesController().getMainSettings().edit().remove("translator_id").apply();
        } else {
            this.getMessagesController().getMainSettings().edit().putInt("translator_id", translatorId).apply();
        }
        this.getNotificationCenter().postNotificationName(NotificationCenter.translatorChange);
        return true;
    }

    /**
     * Compares against isAutoTimeline, which loads the stored value, so setting the current value
     * does nothing. Turning it off also cleans up an existing timeline translator before
     * timelineTranslateSetting is posted.
     */
    public void setAutoTimeline(boolean newAutoTimeline) {
        if (this.isAutoTimeline() == newAutoTimeline) {
            return;
        }
        this.autoTimeline = newAutoTimeline;
        this.getMessagesController().getMainSettings().edit().putBoolean("translate_auto_timeline_2", newAutoTimeline).apply();
        if (!this.autoTimeline && this.timelineTranslator.isInitialized()) {
            ((MessageTranslator) this.timelineTranslator.getValue()).cleanup();
        }
        this.getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslateSetting);
    }

    public boolean setPreTranslatorId(Integer preTranslatorId) {
        if (this.preTranslatorLoaded && Objects.equals(this.preTranslatorId, preTranslatorId)) {
            return false;
        }
        this.preTranslatorLoaded = true;
        this.preTranslatorId = preTranslatorId;
        if (this.preTranslatorId == null) {
            this.getMessagesController().getMainSettings().edit().remove("translator_pre_id").apply();
        } else {
            this.getMessagesController().getMainSettings().edit().putInt("translator_pre_id", this.preTranslatorId).apply();
        }
        this.getNotificationCenter().postNotificationName(NotificationCenter.preTranslatorChange);
        return true;
    }

    public boolean isAutoTimeline() {
        if (this.autoTimeline == null) {
            this.autoTimeline = this.getMessagesController().getMainSettings().getBoolean("translate_auto_timeline_2", true);
        }
        return this.autoTimeline;
    }

    /**
     * The assignment inside the call updates the cache and the stored value together. There is no
     * equality check and no notification, and the same holds for setTranslateButton.
     */
    public void setTranslateChatButton(boolean newTranslateChatButton) {
        final SharedPreferences.Editor edit = this.getMessagesController().getMainSettings().edit();
        edit.putBoolean("translate_chat_button", this.translateChatButton = newTranslateChatButton).apply();
    }

    public void setTranslateButton(boolean newTranslateButton) {
        final SharedPreferences.Editor edit = this.getMessagesController().getMainSettings().edit();
        edit.putBoolean("translate_button", this.translateButton = newTranslateButton).apply();
    }

    /**
     * Writes only when the value changes, and posts no notification.
     */
    public void setTranslatePre(boolean newTranslatePre) {
        if (this.isTranslatePre() == newTranslatePre) {
            return;
        }
        this.translatePre = newTranslatePre;
        this.getMessagesController().getMainSettings().edit().putBoolean("translate_pre", this.translatePre).apply();
    }

    /**
     * Passes both runnables to the manager's applyWithRollback.
     */
    public void runWithCallbacks(Runnable runnable, Runnable rollbackCallback) {
        translateManager.applyWithRollback(runnable, rollbackCallback);
    }
}
