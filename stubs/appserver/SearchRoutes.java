// The app server replacement's search risk-word path (part of stubs/appserver/, see AppServer):
// /discovery/get_search_risk_words hands out the risk-word libraries asked for (1 baseline, 2 nsfw),
// each with its version and its keywords by language, from the libraries that the server holds
// (putRiskWords); a library that it does not hold is left out of the answer.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SearchRoutes {

    /** The libraries held, by id: {"lib", "version", "keywordsByLang"}. */
    static final Map<Integer, JsonObject> libraries = new ConcurrentHashMap<>();

    private SearchRoutes() {
    }

    /** Holds a library's version and its keywords ({"en": ["word", ...], ...}). */
    public static void putRiskWords(int lib, int version, JsonObject keywordsByLang) {
        JsonObject library = new JsonObject();
        library.addProperty("lib", lib);
        library.addProperty("version", version);
        library.add("keywordsByLang", keywordsByLang);
        libraries.put(lib, library);
    }

    static void register(AppServer server) {
        server.route("/discovery/get_search_risk_words", request -> {
            JsonArray libs = new JsonArray();
            if (request.body.has("libs") && request.body.get("libs").isJsonArray()) {
                for (JsonElement id : request.body.getAsJsonArray("libs")) {
                    JsonObject library = libraries.get(id.getAsInt());
                    if (library != null) {
                        libs.add(library);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("libs", libs);
            return data;
        });
    }
}
