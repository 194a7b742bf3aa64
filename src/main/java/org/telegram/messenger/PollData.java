package org.telegram.messenger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A poll's text and its translations as PollStorageManager keeps them, one JSON object per poll
 * message (dialogId, messageId, question, answers, isMyMessage, translatedTextFlag,
 * originalLanguage, translateTolLanguage, questionTranslations, answerTranslations).
 */
public class PollData {

    public long dialogId;
    public int messageId;
    public String question;
    public ArrayList<String> answers = new ArrayList<>();
    public boolean isMyMessage;
    public int translatedTextFlag;
    public String originalLanguage;
    public String translateTolLanguage;
    public HashMap<String, String> questionTranslations = new HashMap<>();
    public HashMap<String, java.util.List<String>> answerTranslations = new HashMap<>();

    /** The poll as JSON; null when it cannot be written. */
    public String toJSONString() {
        try {
            JSONObject json = new JSONObject();
            json.put("dialogId", String.valueOf(dialogId));
            json.put("messageId", String.valueOf(messageId));
            json.put("question", question);
            json.put("answers", new JSONArray(answers));
            json.put("isMyMessage", isMyMessage);
            json.put("translatedTextFlag", translatedTextFlag);
            json.put("originalLanguage", originalLanguage);
            json.put("translateTolLanguage", translateTolLanguage);
            json.put("questionTranslations", new JSONObject(questionTranslations));
            JSONObject answersJson = new JSONObject();
            for (String lang : answerTranslations.keySet()) {
                answersJson.put(lang, new JSONArray(answerTranslations.get(lang)));
            }
            json.put("answerTranslations", answersJson);
            return json.toString();
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /** Reads what toJSONString wrote; false (and nothing read) for an empty or malformed value. */
    public boolean fromJSONString(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(value);
            dialogId = Long.parseLong(json.getString("dialogId"));
            messageId = Integer.parseInt(json.getString("messageId"));
            question = json.optString("question", null);
            answers = strings(json.optJSONArray("answers"));
            isMyMessage = json.optBoolean("isMyMessage");
            translatedTextFlag = json.optInt("translatedTextFlag");
            originalLanguage = json.optString("originalLanguage", null);
            translateTolLanguage = json.optString("translateTolLanguage", null);
            questionTranslations = new HashMap<>();
            JSONObject questions = json.optJSONObject("questionTranslations");
            if (questions != null) {
                for (Iterator<String> it = questions.keys(); it.hasNext(); ) {
                    String lang = it.next();
                    questionTranslations.put(lang, questions.getString(lang));
                }
            }
            answerTranslations = new HashMap<>();
            JSONObject answersJson = json.optJSONObject("answerTranslations");
            if (answersJson != null) {
                for (Iterator<String> it = answersJson.keys(); it.hasNext(); ) {
                    String lang = it.next();
                    answerTranslations.put(lang, strings(answersJson.getJSONArray(lang)));
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static ArrayList<String> strings(JSONArray array) throws Exception {
        ArrayList<String> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getString(i));
            }
        }
        return result;
    }
}
