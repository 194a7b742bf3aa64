// The app server replacement's message-blocking paths (part of stubs/appserver/, see AppServer):
// each user's blocking plans (rules), each with its mask words, the chats it covers (entityInfo:
// dialog flags and chat ids) and its status, kept in memory by user id. Whether blocking is on and
// its mode are the user's "maskwordConf", which /user/update_config (ConfigRoutes) keeps.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MaskwordRoutes {

    static final class State {
        final List<JsonObject> rules = new ArrayList<>();
        int lastIdx;
    }

    static final Map<Long, State> states = new ConcurrentHashMap<>();

    private MaskwordRoutes() {
    }

    static State state(long userId) {
        return states.computeIfAbsent(userId, id -> new State());
    }

    static void register(AppServer server) {
        server.route("/maskword/get_rules", r -> {
            State s = state(r.userId);
            synchronized (s) {
                long fromId = r.number("fromId", 0);
                int limit = (int) r.number("limit", 100);
                JsonArray page = new JsonArray();
                boolean more = false;
                for (JsonObject rule : s.rules) {
                    if (rule.get("idx").getAsLong() > fromId) {
                        if (page.size() == limit) {
                            more = true;
                            break;
                        }
                        page.add(rule);
                    }
                }
                JsonObject conf = ConfigRoutes.profile(r.userId).getAsJsonObject("maskwordConf");
                JsonObject answer = new JsonObject();
                answer.addProperty("enable", conf != null && conf.has("enable") ? conf.get("enable").getAsInt() : 0);
                answer.addProperty("maskType", conf != null && conf.has("maskType") ? conf.get("maskType").getAsInt() : 0);
                answer.addProperty("hasMore", more);
                if (page.size() > 0) {
                    answer.addProperty("nextId", page.get(page.size() - 1).getAsJsonObject().get("idx").getAsLong());
                }
                answer.add("upgradeList", page);
                return answer;
            }
        });
        server.route("/maskword/create_rule", r -> {
            State s = state(r.userId);
            synchronized (s) {
                return rule(newRule(s));
            }
        });
        // Words for the chats given: added to the plan that covers just those chats, else to a new plan.
        server.route("/maskword/merge_rule", r -> {
            State s = state(r.userId);
            synchronized (s) {
                JsonObject entity = r.body.has("entityInfo") ? r.body.getAsJsonObject("entityInfo") : new JsonObject();
                JsonObject target = null;
                for (JsonObject rule : s.rules) {
                    if (rule.get("entityInfo").equals(entity)) {
                        target = rule;
                    }
                }
                if (target == null) {
                    target = newRule(s);
                    target.add("entityInfo", entity.deepCopy());
                }
                Set<String> words = new LinkedHashSet<>();
                target.getAsJsonArray("maskwords").forEach(w -> words.add(w.getAsString()));
                r.body.getAsJsonArray("maskwords").forEach(w -> words.add(w.getAsString()));
                JsonArray merged = new JsonArray();
                words.forEach(merged::add);
                target.add("maskwords", merged);
                return rule(target);
            }
        });
        server.route("/maskword/update_words", r -> change(r, rule -> {
            rule.add("maskwords", r.body.get("maskwords"));
            if (r.body.has("recommend") && !r.body.get("recommend").isJsonNull()) {
                rule.add("recommend", r.body.get("recommend"));
            }
        }));
        server.route("/maskword/update_rule", r -> change(r, rule -> rule.add("status", r.body.get("status"))));
        server.route("/maskword/update_entities", r -> change(r, rule -> rule.add("entityInfo", r.body.get("entityInfo"))));
        server.route("/maskword/remove_rules", r -> {
            State s = state(r.userId);
            synchronized (s) {
                Set<Integer> idx = new LinkedHashSet<>();
                for (JsonElement e : r.body.getAsJsonArray("idxList")) {
                    idx.add(e.getAsInt());
                }
                s.rules.removeIf(rule -> idx.contains(rule.get("idx").getAsInt()));
                JsonArray list = new JsonArray();
                s.rules.forEach(list::add);
                JsonObject answer = new JsonObject();
                answer.add("ruleList", list);
                return answer;
            }
        });
    }

    private static JsonObject newRule(State s) {
        JsonObject rule = new JsonObject();
        rule.addProperty("idx", ++s.lastIdx);
        rule.addProperty("ruleId", s.lastIdx);
        rule.addProperty("status", 1);
        rule.addProperty("recommend", 0);
        rule.add("maskwords", new JsonArray());
        rule.add("entityInfo", new JsonObject());
        rule.addProperty("removed", false);
        s.rules.add(rule);
        return rule;
    }

    private static Object change(AppServer.Request r, java.util.function.Consumer<JsonObject> edit) {
        State s = state(r.userId);
        synchronized (s) {
            int idx = (int) r.number("idx", -1);
            for (JsonObject rule : s.rules) {
                if (rule.get("idx").getAsInt() == idx) {
                    edit.accept(rule);
                    return rule(rule);
                }
            }
            throw new AppServer.Failure(404, "rule not found");
        }
    }

    private static JsonObject rule(JsonObject rule) {
        JsonObject answer = new JsonObject();
        answer.add("rule", rule);
        return answer;
    }
}
