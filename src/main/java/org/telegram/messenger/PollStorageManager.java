/*
 * Keeps per-message poll translation records in an MMKV store and rebuilds poll messages around a
 * text-translation round trip. mergeTextsToJson packs a message's main text and its poll title and
 * answers into one JSON string, parseTranslatedText turns the translated JSON back into typed text
 * entities, and aggregatePollMessages groups typed entities by messageId into PollMessage objects.
 * assemblePollData then writes the translated texts onto the message's poll media and records
 * original and translated wording in a PollData record keyed by dialog and message id. A new
 * record is only filled in and saved through appendPollData once language detection succeeds.
 * syncTranslateTextFlag and deleteMessages read or remove those records.
 */
package org.telegram.messenger;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.nativelib.NativeLibLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

// 管理投票相关数据
public class PollStorageManager {
    private static final String MMKV_POLL_STORAGE = "poll_storage";

    /**
     * Prefix of every record key; the dialog id and message id are appended with an underscore
     * between them.
     */
    private static final String MMKV_POLL_DATA_KEY = "poll_data";

    /**
     * Store handle obtained from NativeLibLoader for MMKV_POLL_STORAGE; every key written by this
     * class lives in it.
     */
    private final MMKV mmkv = NativeLibLoader.getMMKV(MMKV_POLL_STORAGE);

    private static PollStorageManager mPollStorageManager;

    /**
     * Lazily creates the shared instance, re-checking inside the class lock so concurrent first
     * callers construct only one manager.
     */
    public static PollStorageManager getInstance() {
        if (mPollStorageManager == null) {
            synchronized (PollStorageManager.class) {
                if (mPollStorageManager == null) {
                    mPollStorageManager = new PollStorageManager();
                }
            }
        }
        return mPollStorageManager;
    }

    /**
     * 保存投票数据到mmkv
     * eg:
     {
     "dialogId":"-4027125419",
     "messageId":"23",
     "question": "Нравится ли вам перевод \"poll_title\"?",
     "answers": [
     "Нравится",
     "Не нравится"
     ]
     "isMyMessage": true,
     "translatedTextFlag": 1,
     "originalLanguage": "en",
     "translateTolLanguage": "us",
     "questionTranslations": {
     "en": "Do you like the translation of \"poll_title\"?",
     "us": "Do you like translation?",
     "ru": "Нравится ли вам перевод?"
     },
     "answerTranslations": {
     "en": [
     "like",
     "dislike"
     ],
     "us": [
     "Like",
     "Not like"
     ],
     "ru": [
     "Нравится",
     "Не нравится"
     ]
     }
     }
     */
    public void savePollData(PollData pollData) {
        // With the sample record below, dialogId -4027125419 and messageId 23 give the key
        // "poll_data-4027125419_23"; load and clear build the same key.
        String key = MMKV_POLL_DATA_KEY + pollData.dialogId + "_" + pollData.messageId;

        String jsonString = pollData.toJSONString();
        // A null serialization leaves any earlier record for this key untouched.
        if (jsonString != null) {
            mmkv.encode(key, jsonString);
        }
    }
    public PollData loadPollData(long dialogId, int messageId) {
        String key = MMKV_POLL_DATA_KEY + dialogId + "_" + messageId;

        // A missing key yields an empty string, which is still handed to fromJSONString; the
        // result is null whenever that parse reports failure.
        String value = mmkv.decodeString(key, "");

        PollData pollData = new PollData();
        boolean isParseOk = pollData.fromJSONString(value);
        if (isParseOk) {
            return pollData;
        } else {
            return null;
        }
    }
    public void clearPollData(long dialogId, int messageId) {
        String key = MMKV_POLL_DATA_KEY + dialogId + "_" + messageId;
        // Removal runs only when the key exists, so clearing an unknown message does nothing.
        boolean contains = mmkv.containsKey(key);
        if (contains) {
            mmkv.removeValueForKey(key);
        }
    }

    public void deleteMessages(ArrayList<Integer> messages, long dialogId) {
        try {
            for (int i = 0; i < messages.size(); i++) {
                Integer id = messages.get(i);
                // Ids that are zero or negative are skipped; a null element throws on unboxing, is
                // caught below and ends the loop, so later ids stay stored.
                if (id > 0) {
                    clearPollData(dialogId, id);
                }
            }
        } catch (Exception e) {
            Log.e("deleteMessages", "deleteMessages: " + e.getLocalizedMessage());
        }
    }

    //更新聊天记录中的Poll消息，合成消息。步骤：
    // 1. 根据messageId将text聚合成PollMessage列表
    // 2. 将PollMessage列表重新拼接
    public List<PollMessage> aggregatePollMessages(List<TLRPC.TL_textWithEntities> textWithEntitiesList) {
        // filterList holds entries with non-empty text, displayIds tracks display order,
        // messagesMap collects one PollMessage per poll messageId in first-seen order, and
        // pollPositionMap holds the displayIds index where each poll first appeared.
        List<TLRPC.TL_textWithEntities> filterList = new LinkedList<>();
        List<TLRPC.TL_textWithEntities> displayIds = new LinkedList<>();
        Map<Integer, PollMessage> messagesMap = new LinkedHashMap<>();
        List<PollMessage> pollMessages = new LinkedList<>();
        Map<Integer, Integer> pollPositionMap = new HashMap<>();
        Map<Integer, Boolean> flagMap = new HashMap<>();
        for (int i = 0; i < textWithEntitiesList.size(); i++) {
            TLRPC.TL_textWithEntities textWithEntities = textWithEntitiesList.get(i);
            if (!TextUtils.isEmpty(textWithEntities.text)) {
                filterList.add(textWithEntities);
                // Only the first poll-typed entry of each messageId takes a display slot; its
                // other title and answer entries are merged into the same PollMessage in the
                // second pass, and entries with messageId 0 always get their own slot.
                if (textWithEntities.messageId != 0 && !flagMap.containsKey(textWithEntities.messageId) && !TextUtils.isEmpty(textWithEntities.type)
                        && textWithEntities.type.startsWith("poll")) {
                    displayIds.add(textWithEntities);
                    flagMap.put(textWithEntities.messageId, true);
                    // The slot is the index just appended, counting earlier messageId 0 entries
                    // and earlier polls.
                    putIfAbsent(pollPositionMap, textWithEntities.messageId, displayIds.size() - 1);
                } else if (textWithEntities.messageId == 0) {
                    displayIds.add(textWithEntities);
                }
            }
        }
        // Entries with an empty type become standalone PollMessages in order; poll-typed entries
        // are grouped by messageId, and entries with any other type are dropped.
        for (int i = 0; i < filterList.size(); i++) {
            TLRPC.TL_textWithEntities textWithEntities = filterList.get(i);
            if (textWithEntities.type.isEmpty() && !TextUtils.isEmpty(textWithEntities.text)) {
                PollMessage pollMessage = new PollMessage();
                pollMessage.messageId = textWithEntities.messageId;
                pollMessage.entities = textWithEntities;
                pollMessages.add(pollMessage);
            } else if (!TextUtils.isEmpty(textWithEntities.type) && textWithEntities.type.startsWith("poll")) {
                PollMessage newMessage = new PollMessage();
                // A fresh PollMessage is built on every pass but kept only when the messageId is
                // not yet in the map; entities ends up holding the last entry seen for that id.
                PollMessage message = computeIfAbsent(messagesMap, textWithEntities.messageId, newMessage);
                message.messageId = textWithEntities.messageId;
                message.entities = textWithEntities;
                // Several poll_title entries overwrite each other, while each poll_answers entry
                // adds one answer in list order.
                switch (textWithEntities.type) {
                    case "poll_title":
                        message.question.text = textWithEntities.text;
                        break;
                    case "poll_answers":
                        TLRPC.PollAnswer pollAnswer = new TLRPC.PollAnswer();
                        pollAnswer.text.text = textWithEntities.text;
                        message.answers.add(pollAnswer);
                        break;
                }
            }
        }

        // Polls are inserted into pollMessages at their recorded slot; earlier inserts shift later
        // elements, so iterating in first-seen order keeps the slots in ascending order.
        for (PollMessage pollMessage : messagesMap.values()) {
            // Example: plain texts at displayIds 0 and 2 and poll 5 at slot 1 give pollMessages
            // [text, text] before this loop, and inserting at 1 yields [text, poll 5, text]; a
            // slot beyond the current size appends instead.
            Integer pollPosition = pollPositionMap.get(pollMessage.messageId);
            if (pollPosition != null) {
                if (pollPosition >= 0 && pollPosition <= pollMessages.size()) {
                    pollMessages.add(pollPosition, pollMessage);
                } else {
                    pollMessages.add(pollMessage);
                }
            } else {
                pollMessages.add(pollMessage);
            }
        }
        return pollMessages;
    }

    /**
     * Returns the existing value, or stores and returns defaultValue; the caller builds
     * defaultValue whether or not it is used.
     */
    public static <K, V> V computeIfAbsent(Map<K, V> map, K key, V defaultValue) {
        V value = map.get(key);
        if (value == null) {
            map.put(key, defaultValue);
            value = defaultValue;
        }
        return value;
    }

    /**
     * Uses containsKey, so a key mapped to null counts as present and is not replaced.
     */
    public static <K, V> void putIfAbsent(Map<K, V> map, K key, V value) {
        if (!map.containsKey(key)) {
            map.put(key, value);
        }
    }

    /**
     * Called from the language-detection callback with dstLang set to the detected language of the
     * original question; mediaPoll carries the original texts and messageMediaPoll the translated
     * ones.
     */
    public void appendPollData(PollData pollData, String dstLang, TLRPC.TL_messageMediaPoll mediaPoll,
                                                                  String srcLang, TLRPC.TL_messageMediaPoll messageMediaPoll, MessageObject message) {
        // If dstLang equals srcLang, the second put wins and that language keeps the translated
        // question.
        pollData.questionTranslations.put(dstLang, mediaPoll.poll.question.text);
        pollData.questionTranslations.put(srcLang, messageMediaPoll.poll.question.text);
        // show the srcLang text as default
        mediaPoll.poll.question.text = messageMediaPoll.poll.question.text;
        // do not save to the local MMKV if failed
        if (mediaPoll.poll.answers == null || mediaPoll.poll.answers.size() <= 0 ||
                messageMediaPoll.poll.answers == null || messageMediaPoll.poll.answers.size() <= 0) {
            return;
        }

        // When the answer counts differ, nothing is saved and the message media is not reassigned,
        // although the question text was already swapped above.
        if (mediaPoll.poll.answers.size() == messageMediaPoll.poll.answers.size()){
            List<String> answersRaw = new LinkedList<>();
            for (int j = 0; j < mediaPoll.poll.answers.size(); j++) {
                answersRaw.add(mediaPoll.poll.answers.get(j).text.text);
                // pollData.answers collects the translated answers while answersRaw keeps the
                // originals before each displayed answer is overwritten.
                pollData.answers.add(messageMediaPoll.poll.answers.get(j).text.text);
                mediaPoll.poll.answers.get(j).text.text = messageMediaPoll.poll.answers.get(j).text.text;
            }
            pollData.translateTolLanguage = srcLang;
            // The srcLang entry is the same list object as pollData.answers, not a copy.
            pollData.answerTranslations.put(srcLang, pollData.answers);
            pollData.answerTranslations.put(dstLang, answersRaw);

            // Saving requires a detected original language, an original question and at least one
            // answer.
            if (!TextUtils.isEmpty(pollData.originalLanguage) && !TextUtils.isEmpty(pollData.question) &&
                    pollData.answers.size() > 0 &&
                    pollData.answerTranslations.size() > 0 &&
                    pollData.answerTranslations.size() > 0) {
                savePollData(pollData);
            }
            message.messageOwner.media = mediaPoll;
        }
    }

    /**
     * Copies only bit 0 of the stored flag into the message flag and leaves its other bits as they
     * are; example: message flag 6 and stored flag 1 give (6 & ~1) | (1 & 1) = 7.
     */
    public void syncTranslateTextFlag(MessageObject message) {
        if (message.isPoll()) {
            PollData pollData = loadPollData(message.getDialogId(), message.getId());
            if (pollData != null) {
                message.messageOwner.translatedTextFlag = (message.messageOwner.translatedTextFlag & ~1) | pollData.translatedTextFlag & 1;            }
        }
    }

    /**
     * Every PollMessage that has answers is applied to the same message, so with several entries a
     * later one overwrites the text written by an earlier one.
     */
    public void assemblePollData(MessageObject message, String srcLang, List<PollMessage> pollMessages, int translateTextFlag) {
        for (int i = 0; i < pollMessages.size(); i++) {
            if (pollMessages.get(i).question == null || pollMessages.get(i).answers == null || !(pollMessages.get(i).answers.size() > 0)) {
                continue;
            }
            // The translated texts are copied into a new poll object so they can be compared with
            // and copied onto the message's own poll below.
            TLRPC.TL_messageMediaPoll messageMediaPoll = new TLRPC.TL_messageMediaPoll();
            messageMediaPoll.poll = new TLRPC.TL_poll();
            messageMediaPoll.poll.question = new TLRPC.TL_textWithEntities();
            messageMediaPoll.poll.question.text = pollMessages.get(i).question.text;
            for (int j = 0; j < pollMessages.get(i).answers.size(); j++) {
                TLRPC.PollAnswer tmpPollAnswer = new TLRPC.TL_pollAnswer();
                tmpPollAnswer.text = new TLRPC.TL_textWithEntities();
                tmpPollAnswer.text.text = pollMessages.get(i).answers.get(j).text.text;
                messageMediaPoll.poll.answers.add(tmpPollAnswer);
            }
            if (message.messageOwner != null && MessageObject.getMedia(message.messageOwner) instanceof TLRPC.TL_messageMediaPoll) {

                TLRPC.TL_messageMediaPoll mediaPoll = (TLRPC.TL_messageMediaPoll) MessageObject.getMedia(message.messageOwner);
                if (mediaPoll == null || mediaPoll.poll == null) {
                    continue;
                }
                long dialogId = message.getDialogId();
                int messageId = message.getId();

                // An existing record is updated in place; without one, a new record is built and
                // only saved after language detection succeeds.
                PollData pollDataLocal = loadPollData(dialogId, messageId);

                if (pollDataLocal != null) {
                    if (mediaPoll.poll.question == null) {
                        continue;
                    }
                    if (!(messageMediaPoll.poll.question == null)) {
                        // The displayed question is replaced before the emptiness check, so an
                        // empty translation still overwrites it and then skips the entry.
                        mediaPoll.poll.question.text = messageMediaPoll.poll.question.text;
                        if (TextUtils.isEmpty(messageMediaPoll.poll.question.text)) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    int newFlag = -1;
                    // newFlag stays -1 (keep the stored flag) only when the stored target language
                    // equals srcLang and the incoming bit is clear; example: stored target "en",
                    // srcLang "ru", flag 0 gives newFlag 0.
                    if(!pollDataLocal.translateTolLanguage.equals(srcLang) || (translateTextFlag & 1) != 0) {
                        newFlag = translateTextFlag & 1;
                    }
                    // A stored record whose bit 0 is set for the same target language keeps its
                    // saved question translation.
                    if ((pollDataLocal.translatedTextFlag&1) == 0 || !pollDataLocal.translateTolLanguage.equals(srcLang)) {
                        pollDataLocal.questionTranslations.put(srcLang, messageMediaPoll.poll.question.text);
                    }

                    // The callback changes only the in-memory record and never saves it itself.
                    LanguageDetector.detectLanguage(pollDataLocal.question, language -> {
                        if (!language.equals(pollDataLocal.originalLanguage)) {
                            pollDataLocal.originalLanguage = language;
                            pollDataLocal.isMyMessage = true;
                        }
                    }, exception -> {
                        FileLog.e("mlkit: failed to detect language in message");
                    });

                    // do not save to the local MMKV if failed
                    if (mediaPoll.poll.answers == null || mediaPoll.poll.answers.size() <= 0 ||
                            messageMediaPoll.poll.answers == null || messageMediaPoll.poll.answers.size() <= 0) {
                        continue;
                    }

                    // Answers are only copied and the record saved when the original and
                    // translated answer counts match.
                    if (mediaPoll.poll.answers.size() == messageMediaPoll.poll.answers.size()){
                        List<String> translatedAnswers = new LinkedList<>();
                        for (int j = 0; j < mediaPoll.poll.answers.size(); j++) {
                            translatedAnswers.add(messageMediaPoll.poll.answers.get(j).text.text);
                            mediaPoll.poll.answers.get(j).text.text = messageMediaPoll.poll.answers.get(j).text.text;
                        }
                        // The target language and its answer list are rewritten under the same
                        // condition as the question translation above, so both stay in step.
                        if ((pollDataLocal.translatedTextFlag&1) == 0 || !pollDataLocal.translateTolLanguage.equals(srcLang)) {
                            pollDataLocal.translateTolLanguage = srcLang;
                            pollDataLocal.answerTranslations.put(srcLang, translatedAnswers);
                        }
                        if (newFlag != -1) {
                            pollDataLocal.translatedTextFlag = newFlag;
                        }

                        // The record is saved even when newFlag is -1, keeping the earlier flag
                        // value.
                        savePollData(pollDataLocal);
                        message.messageOwner.media = mediaPoll;
                    }
                } else {
                    PollData newPollData = new PollData();
                    newPollData.dialogId = message.getDialogId();
                    newPollData.messageId = message.getId();
                    // Only bit 0 of the incoming flag is stored; a clear bit leaves the record's
                    // default flag.
                    int flag = translateTextFlag & 1;
                    if (flag != 0) {
                        newPollData.translatedTextFlag = flag;
                    }

                    if (mediaPoll.poll.question == null) {
                        continue;
                    }

                    if (!(messageMediaPoll.poll.question == null)) {
                        // The record keeps the original question text, which is the input to
                        // language detection below.
                        newPollData.question = mediaPoll.poll.question.text;
                        if (TextUtils.isEmpty(messageMediaPoll.poll.question.text)) {
                            continue;
                        }
                    } else {
                        continue;
                    }


                    // On detection failure only a log line is written, so no record is saved and
                    // the message keeps its original poll text.
                    LanguageDetector.detectLanguage(newPollData.question, language -> {
                        newPollData.originalLanguage = language;
                        newPollData.isMyMessage = true;
                        appendPollData(newPollData, language, mediaPoll, srcLang, messageMediaPoll, message);
                    }, exception -> {
                        FileLog.e("mlkit: failed to detect language in message");
                    });
                }
            }
        }
    }

    /**
     * Rewrites the first entry's text into one JSON object so the whole poll travels as a single
     * text; example: main "Hi", title "Q?", answers "A" and "B" give {"mainText": "Hi",
     * "pollQuestion": "Q?", "pollAnswers": ["A", "B"]}.
     */
    public void mergeTextsToJson(TLRPC.TL_messages_translateText mergedTexts) {
        // The list must be non-empty; the first entry is the output target and its own type is
        // never checked for poll labels.
        TLRPC.TL_textWithEntities mainTextEntity = mergedTexts.text.get(0);

        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append("{");

        if (!TextUtils.isEmpty(mainTextEntity.text)) {
            jsonBuilder.append("\"mainText\": \"").append(escapeJsonString(mainTextEntity.text)).append("\", ");
        }

        // Each poll_title entry adds its own pollQuestion key, so several titles produce repeated
        // keys.
        for (int i = 1; i < mergedTexts.text.size(); i++) {
            TLRPC.TL_textWithEntities textEntity = mergedTexts.text.get(i);
            if ("poll_title".equals(textEntity.type)) {
                jsonBuilder.append("\"pollQuestion\": \"").append(escapeJsonString(textEntity.text)).append("\", ");
            }
        }

        // The first poll_answers entry opens the array and later ones are preceded by a comma,
        // keeping the items comma-separated.
        boolean isPollAnswersEmpty = true;

        for (int i = 1; i < mergedTexts.text.size(); i++) {
            TLRPC.TL_textWithEntities textEntity = mergedTexts.text.get(i);
            if ("poll_answers".equals(textEntity.type)) {
                if (isPollAnswersEmpty) {
                    jsonBuilder.append("\"pollAnswers\": [");
                    isPollAnswersEmpty = false;
                } else {
                    jsonBuilder.append(", ");
                }
                jsonBuilder.append("\"").append(escapeJsonString(textEntity.text)).append("\"");
            }
        }

        if (!isPollAnswersEmpty) {
            jsonBuilder.append("]");
        }

        jsonBuilder.append("}");
        // Only the first entry is changed; the other entries stay in the list unchanged.
        mainTextEntity.text = jsonBuilder.toString();
    }

    /**
     * Backslashes are doubled first so the backslashes added by the later replacements are not
     * doubled again; input must be non-null.
     */
    private String escapeJsonString(String input) {
        return input.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\b", "\\b")
                .replace("\f", "\\f")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    /**
     * Reads back the JSON built by mergeTextsToJson, ignoring mainText, and returns the title
     * before the answers with the same type labels that aggregatePollMessages groups on.
     */
    public ArrayList<TLRPC.TL_textWithEntities> parseTranslatedText(String jsonString) {
        ArrayList<TLRPC.TL_textWithEntities> results = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // getString and getJSONArray throw when a key is missing; the catch then returns
            // whatever was added so far, such as only the question or an empty list.
            String pollQuestion = jsonObject.getString("pollQuestion");
            TLRPC.TL_textWithEntities question = new TLRPC.TL_textWithEntities();
            question.type = "poll_title";
            question.text = pollQuestion;
            results.add(question);

            JSONArray pollAnswers = jsonObject.getJSONArray("pollAnswers");
            for (int i = 0; i < pollAnswers.length(); i++) {
                String answer = pollAnswers.getString(i);
                TLRPC.TL_textWithEntities pollAnswer = new TLRPC.TL_textWithEntities();
                pollAnswer.type = "poll_answers";
                pollAnswer.text = answer;
                results.add(pollAnswer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * An inner class, so instances need an enclosing PollStorageManager; question and answers
     * start non-null, so assemblePollData's null checks only skip values reassigned to null.
     */
    public class PollMessage extends TLObject {
        public int messageId;
        public TLRPC.TL_textWithEntities entities = new TLRPC.TL_textWithEntities();
        public TLRPC.TL_textWithEntities question = new TLRPC.TL_textWithEntities();
        public ArrayList<TLRPC.PollAnswer> answers = new ArrayList<>();
    }


}
