// The app server replacement's translation, AI and speech paths (part of stubs/appserver/, see
// AppServer). Machine translation, the AI model and speech recognition are work that no served
// package does here, so each is a plain stand-in whose answer is computed from the request: a text
// "translated" to a language comes back marked with that language ("[de] Hello"), the AI's chat
// analysis counts and groups the messages that it is sent, and a recording is "recognised" as a
// description of the stored upload. Quotas are kept per user: each AI translation and each chat
// summary uses one, and the answers report what is left.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslationRoutes {
    /** Uses of the AI translator that each user gets. */
    public static volatile int aiTranslateLimit = 50;
    /** Chat summaries that each user gets. */
    public static volatile int summaryLimit = 10;
    /** The prompts that /ai/prompt hands out for the chat summary; the operator may change them. */
    public static final JsonObject msgSummaryPrompt = new JsonObject();
    /** Each user's own AI keys, by user id, then AI type. */
    public static final Map<Long, Map<Integer, String>> aiKeys = new ConcurrentHashMap<>();
    static final Map<String, Integer> used = new ConcurrentHashMap<>();
    static final Map<String, Long> summaryKeys = new ConcurrentHashMap<>();
    private static final AtomicLong chunkIds = new AtomicLong();
    private static final Pattern MESSAGE = Pattern.compile("\\[User:(-?\\d+)]\\n<<<(\\w+)>>>\\n(.*?)\\n<<<\\2>>>", Pattern.DOTALL);

    private TranslationRoutes() {
    }

    static {
        msgSummaryPrompt.add("sysPrompt", prompt("Summarise the chat in {language}; answer with the summary and its topics.", "language"));
        msgSummaryPrompt.add("userPrompt", prompt("{msg_count} messages:\n{messages}", "msg_count", "messages"));
    }

    private static JsonObject prompt(String text, String... placeholders) {
        JsonObject prompt = new JsonObject();
        prompt.addProperty("prompt", text);
        JsonArray names = new JsonArray();
        for (String name : placeholders) {
            names.add(name);
        }
        prompt.add("placeholders", names);
        return prompt;
    }

    static void register(AppServer server) {
        server.route("/message/translate_multi", request -> {
            String lang = request.string("target_lang", "en");
            JsonArray texts = new JsonArray();
            for (JsonElement text : request.body.getAsJsonArray("texts")) {
                texts.add(translate(text.isJsonNull() ? "" : text.getAsString(), lang));
            }
            JsonObject answer = new JsonObject();
            answer.add("texts", texts);
            return answer;
        });
        server.routeOpen("/ai/translate", request -> stream(server, request));
        server.routeOpen("/ai/correct", request -> stream(server, request));
        server.route("/ai/set_info", request -> {
            int type = (int) request.number("aiType", 0);
            String key = request.string("key", "");
            Map<Integer, String> keys = aiKeys.computeIfAbsent(request.userId, id -> new ConcurrentHashMap<>());
            if (key.isEmpty()) {
                keys.remove(type);
            } else {
                keys.put(type, key);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            if (request.body.has("withInfoList") && request.body.get("withInfoList").getAsBoolean()) {
                answer.add("infoList", offeredAis(request.userId));
            }
            return answer;
        });
        server.route("/ai/prompt", request -> {
            JsonObject answer = new JsonObject();
            answer.add("msgSummary", msgSummaryPrompt);
            return answer;
        });
        server.route("/ai/msg_summary", request -> {
            int remain = take("summary:" + request.userId, summaryLimit);
            String key = UUID.randomUUID().toString();
            summaryKeys.put(key, request.userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("apiKey", key);
            answer.addProperty("enable", true);
            answer.addProperty("limitCount", summaryLimit);
            answer.addProperty("remainCount", remain);
            return answer;
        });
        server.route("/ai/openai/v1/chat/completions", request -> {
            String auth = request.header("Authorization");
            if (auth == null || summaryKeys.remove(auth.replaceFirst("^Bearer ", "")) == null) {
                throw new AppServer.Failure(401, 401, "invalid api key", null);
            }
            String user = "";
            for (JsonElement m : request.body.getAsJsonArray("messages")) {
                if ("user".equals(m.getAsJsonObject().get("role").getAsString())) {
                    user = m.getAsJsonObject().get("content").getAsString();
                }
            }
            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", analyse(user).toString());
            JsonObject choice = new JsonObject();
            choice.add("message", message);
            JsonArray choices = new JsonArray();
            choices.add(choice);
            JsonObject answer = new JsonObject();
            answer.add("choices", choices);
            return answer;
        });
        server.route("/asr/recognition", request -> {
            String url = request.string("url", "");
            int at = url.indexOf("/oss/");
            byte[] audio = UploadRoutes.objects.get(at < 0 ? "audio/" + url : url.substring(at + "/oss/".length()));
            if (audio == null) {
                throw new AppServer.Failure(404, "no recording at " + url);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("content", "Voice message of " + request.number("durationSec", 0) + " s (" + audio.length + " bytes)");
            return answer;
        });
    }

    /** The AIs that the user's profile offers (aiInfo.selfAiList), each enabled where the user has kept a key. */
    static JsonArray offeredAis(long userId) {
        JsonObject profile = ConfigRoutes.profile(userId);
        JsonArray list = new JsonArray();
        synchronized (profile) {
            if (profile.has("aiInfo") && profile.getAsJsonObject("aiInfo").has("selfAiList")) {
                list = profile.getAsJsonObject("aiInfo").getAsJsonArray("selfAiList").deepCopy();
            }
        }
        Map<Integer, String> keys = aiKeys.getOrDefault(userId, Map.of());
        for (JsonElement ai : list) {
            ai.getAsJsonObject().addProperty("enable", keys.containsKey(ai.getAsJsonObject().get("aiType").getAsInt()));
        }
        return list;
    }

    /** The stand-in translation: the text marked with its target language; blank text stays as it is. */
    public static String translate(String text, String lang) {
        return text.trim().isEmpty() ? text : "[" + lang + "] " + text;
    }

    /** Uses one of the counted quota and returns what is left; -1 once it is used up. */
    static int take(String counter, int limit) {
        int n = used.merge(counter, 1, Integer::sum);
        return n > limit ? -1 : limit - n;
    }

    /** The AI translator's answer as a server-sent event stream: the text in chunks, the quota, then [DONE]. */
    private static byte[] stream(AppServer server, AppServer.Request request) {
        long userId = server.checkToken(request.header(AppServer.TOKEN_HEADER));
        if (userId == 0) {
            throw new AppServer.Failure(401, 401, "unauthorized", null);
        }
        JsonObject body = JsonParser.parseString(new String(request.raw, StandardCharsets.UTF_8)).getAsJsonObject();
        String lang = body.get("targetLanguage").getAsString();
        String content = body.get("content").getAsString();
        String answer;
        if (content.startsWith("{")) {
            JsonArray data = new JsonArray();
            for (JsonElement text : JsonParser.parseString(content).getAsJsonObject().getAsJsonArray("data")) {
                data.add(translate(text.getAsString(), lang));
            }
            JsonObject multi = new JsonObject();
            multi.add("data", data);
            answer = multi.toString();
        } else {
            answer = translate(content, lang);
        }
        int remain = take("ai:" + userId + ":" + request.path, aiTranslateLimit);
        StringBuilder out = new StringBuilder();
        if (remain >= 0) {
            for (int i = 0; i < answer.length(); i += 8) {
                event(out, "message", chunk(answer.substring(i, Math.min(answer.length(), i + 8))));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("remainCount", remain);
        info.addProperty("limitCount", aiTranslateLimit);
        event(out, "info", info.toString());
        event(out, "message", "[DONE]");
        request.exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void event(StringBuilder out, String name, String data) {
        out.append("event: ").append(name).append('\n').append("data: ").append(data).append("\n\n");
    }

    private static String chunk(String text) {
        JsonObject delta = new JsonObject();
        delta.addProperty("role", "assistant");
        delta.addProperty("content", text);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("delta", delta);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject chunk = new JsonObject();
        chunk.addProperty("id", "chunk-" + chunkIds.incrementAndGet());
        chunk.addProperty("object", "chat.completion.chunk");
        chunk.addProperty("created", System.currentTimeMillis() / 1000);
        chunk.addProperty("model", "stand-in");
        chunk.add("choices", choices);
        return chunk.toString();
    }

    /** The chat analysis: a summary of who wrote how much, and one topic per writer with their first message. */
    static JsonObject analyse(String prompt) {
        Map<Long, JsonObject> topics = new LinkedHashMap<>();
        int total = 0;
        Matcher m = MESSAGE.matcher(prompt);
        while (m.find()) {
            total++;
            long uid = Long.parseLong(m.group(1));
            JsonObject topic = topics.get(uid);
            if (topic == null) {
                topic = new JsonObject();
                String text = m.group(3).trim();
                topic.addProperty("title", "User " + uid);
                topic.addProperty("content", text.length() > 80 ? text.substring(0, 80) : text);
                JsonArray uids = new JsonArray();
                uids.add(uid);
                topic.add("uids", uids);
                topic.addProperty("msgCount", 0);
                topics.put(uid, topic);
            }
            topic.addProperty("msgCount", topic.get("msgCount").getAsInt() + 1);
        }
        JsonObject result = new JsonObject();
        result.addProperty("summary", total + " messages from " + topics.size() + " participants.");
        JsonArray list = new JsonArray();
        topics.values().forEach(list::add);
        result.add("topics", list);
        return result;
    }
}
