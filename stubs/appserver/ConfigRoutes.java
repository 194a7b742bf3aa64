// The app server replacement's configuration paths (part of stubs/appserver/, see AppServer):
// the bootstrap (public), the startup configuration, and each user's profile configuration, which
// /user/update_config changes and /user/profile answers from.
package appserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigRoutes {
    /** The server's bootstrap answer (issue pages); a test or the operator may change it. */
    public static final JsonObject bootstrap = new JsonObject();
    /** The startup configuration handed to every signed-in app (baseConf, popupConf, ...). */
    public static final JsonObject startupConf = new JsonObject();
    /** Each user's profile configuration, by user id. */
    static final Map<Long, JsonObject> profiles = new ConcurrentHashMap<>();

    private ConfigRoutes() {
    }

    static void register(AppServer server) {
        JsonObject pages = new JsonObject();
        pages.addProperty("issueLogin", server.baseUrl() + "/issue/login");
        pages.addProperty("issueRegister", server.baseUrl() + "/issue/register");
        bootstrap.add("issuePages", pages);
        server.route("/common/bootstrap", request -> bootstrap);
        server.route("/common/startup_conf", request -> startupConf);
        server.route("/user/profile", request -> {
            JsonObject profile = profile(request.userId);
            JsonObject answer;
            synchronized (profile) {
                answer = profile.deepCopy();
            }
            // The bans that /user/set_ban_unit keeps (LabelRoutes) are part of the profile.
            answer.add("bannedInfo", LabelRoutes.bans(request.userId));
            // So are the remarks that /user/set_unit_remark keeps.
            answer.add("remarkInfo", LabelRoutes.remarks(request.userId));
            // And the playlists that /music/get_playlists lists (MusicRoutes).
            answer.add("musicInfo", MusicRoutes.musicSt(request.userId));
            // The offered AIs are enabled where the user has kept a key (/ai/set_info, TranslationRoutes).
            if (answer.has("aiInfo") && answer.getAsJsonObject("aiInfo").has("selfAiList")) {
                answer.getAsJsonObject("aiInfo").add("selfAiList", TranslationRoutes.offeredAis(request.userId));
            }
            return answer;
        });
        server.route("/user/update_config", request -> {
            JsonObject profile = profile(request.userId);
            synchronized (profile) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : request.body.entrySet()) {
                    profile.add(e.getKey(), e.getValue());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });
    }

    /** The profile configuration of one user, created empty at first use. */
    public static JsonObject profile(long userId) {
        return profiles.computeIfAbsent(userId, id -> new JsonObject());
    }
}
