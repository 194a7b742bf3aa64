// The app server replacement's sign-in (part of stubs/appserver/, see AppServer): the app's bot is
// registered with the messenger server's stand-in, whose web view hands the app init data signed
// with the bot's token; /auth/login_web_app checks that signature and hands out a token.
package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.telegram.tgnet.server.MessengerServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

final class AuthRoutes {
    /** The bot that the app signs in through (app.theme.CyvoRoManager's default bot). */
    static final long BOT_ID = 7113544099L;
    static final String BOT_NAME = "ExampleAssistant";
    /** Each signed-in user's name (first and last) from the init data of the sign-in, by user id. */
    static final Map<Long, String> names = new java.util.concurrent.ConcurrentHashMap<>();

    private AuthRoutes() {
    }

    static void register(AppServer server) {
        byte[] random = new byte[24];
        new java.security.SecureRandom().nextBytes(random);
        String botToken = BOT_ID + ":" + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(random);
        MessengerServer.getInstance().addBot(BOT_ID, BOT_NAME, botToken);
        server.route("/auth/login_web_app", request -> login(server, botToken, request));
    }

    private static Object login(AppServer server, String botToken, AppServer.Request request) throws Exception {
        Map<String, String> fields = new TreeMap<>();
        for (String pair : request.string("auth_data", "").split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                fields.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String hash = fields.remove("hash");
        StringBuilder check = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            check.append(check.length() > 0 ? "\n" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] secret = AppServer.hmac("WebAppData".getBytes(StandardCharsets.UTF_8), botToken.getBytes(StandardCharsets.UTF_8));
        StringBuilder expected = new StringBuilder();
        for (byte b : AppServer.hmac(secret, check.toString().getBytes(StandardCharsets.UTF_8))) {
            expected.append(String.format("%02x", b));
        }
        if (hash == null || fields.get("user") == null
                || !MessageDigest.isEqual(expected.toString().getBytes(StandardCharsets.UTF_8), hash.getBytes(StandardCharsets.UTF_8))) {
            throw new AppServer.Failure(40101, "auth data invalid");
        }
        JsonObject user = JsonParser.parseString(fields.get("user")).getAsJsonObject();
        long userId = user.get("id").getAsLong();
        if (request.number("user_id", userId) != userId || request.number("bot_id", BOT_ID) != BOT_ID) {
            throw new AppServer.Failure(40102, "auth data of another user or bot");
        }
        String last = user.has("last_name") ? user.get("last_name").getAsString() : "";
        names.put(userId, (user.get("first_name").getAsString() + " " + last).trim());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", server.issueToken(userId, BOT_ID));
        JsonObject me = new JsonObject();
        me.addProperty("id", userId);
        me.addProperty("is_bot", false);
        me.add("first_name", user.get("first_name"));
        me.add("last_name", user.get("last_name"));
        answer.add("user", me);
        JsonObject bot = new JsonObject();
        bot.addProperty("id", BOT_ID);
        bot.addProperty("is_bot", true);
        bot.addProperty("first_name", BOT_NAME);
        answer.add("bot", bot);
        return answer;
    }
}
