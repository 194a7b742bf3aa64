// Replacement for the app's own HTTP server (the Retrofit APIs of NetworkClient), which can't be had
// here: the JDK's HTTP server on 127.0.0.1 at a free port, its state in memory. Answers are the
// envelope that the app's converter reads ({"ret":1,"msg":"","data":...}; a failure is ret != 1 with
// its msg). Every path but those of app.network.PublicPathWhitelist needs a sign-in token (header
// G-Token) that /auth/login_web_app hands out (AuthRoutes); a call without a valid one gets HTTP 401,
// on which the app signs in again. Each part adds its paths in a file of its own in this folder: a
// class named *Routes with "static void register(AppServer server)", found when the server starts.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AppServer {

    /** Answers one path: returns the "data" of a successful answer (any object Gson writes), or throws Failure. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A failed answer: with status 200 the envelope {"ret": code, "msg": msg}; with another status, body as given. */
    public static final class Failure extends RuntimeException {
        final int status;
        final int code;
        final JsonElement body;

        public Failure(int code, String msg) {
            this(200, code, msg, null);
        }

        public Failure(int status, int code, String msg, JsonElement body) {
            super(msg);
            this.status = status;
            this.code = code;
            this.body = body;
        }
    }

    /** One call: its path, the signed-in user (0 on public paths), the JSON body, the query and the raw bytes. */
    public static final class Request {
        public final String method;
        public final String path;
        public final long userId;
        public final JsonObject body;
        public final Map<String, String> query;
        public final byte[] raw;
        final HttpExchange exchange;

        Request(HttpExchange exchange, String path, long userId, JsonObject body, Map<String, String> query, byte[] raw) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.userId = userId;
            this.body = body;
            this.query = query;
            this.raw = raw;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String string(String name, String def) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : def;
        }

        public long number(String name, long def) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsLong() : def;
        }
    }

    public static final String TOKEN_HEADER = "G-Token";

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    private final java.util.Set<String> openPrefixes = ConcurrentHashMap.newKeySet();
    private final byte[] secret = new byte[32];
    /** How long a token stays valid, in seconds; a test may shorten it. */
    public volatile long tokenLifetime = 7 * 24 * 3600;
    private HttpServer http;

    private static AppServer instance;

    private AppServer() {
        new java.security.SecureRandom().nextBytes(secret);
    }

    /**
     * Starts the server once per process and points the app at it (the settings app.server.host and
     * app.server.http that app.config.AppConfig reads).
     */
    public static synchronized AppServer start() {
        if (instance == null) {
            AppServer server = new AppServer();
            try {
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.http.createContext("/", server::serve);
            server.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "AppServer");
                t.setDaemon(true);
                return t;
            }));
            server.registerAll();
            server.http.start();
            instance = server;
        }
        System.setProperty("app.server.host", "127.0.0.1:" + instance.http.getAddress().getPort());
        System.setProperty("app.server.http", "true");
        return instance;
    }

    public static synchronized AppServer get() {
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds a path, exactly as the app names it (e.g. "/common/bootstrap"). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds every path that starts with the prefix (e.g. "/oss/"). */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    /**
     * Serves every path that starts with the prefix as raw bytes, without the sign-in token (the
     * handler checks what the call carries): the storage that uploads go to. The handler returns
     * the bytes of the answer.
     */
    public void routeOpen(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
        openPrefixes.add(prefix);
    }

    // ---- tokens: base64(header).base64(payload).hmac, the payload holding uid, bot and exp

    public String issueToken(long userId, long botId) {
        long exp = System.currentTimeMillis() / 1000 + tokenLifetime;
        String header = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String payload = b64("{\"uid\":" + userId + ",\"bot\":" + botId + ",\"exp\":" + exp + "}");
        return header + "." + payload + "." + sign(header + "." + payload);
    }

    /** The user id of a valid token, else 0. */
    public long checkToken(String token) {
        if (token == null) {
            return 0;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) {
            return 0;
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) {
            return 0;
        }
        return payload.get("uid").getAsLong();
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(secret, s.getBytes(StandardCharsets.UTF_8)));
    }

    public static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- serving

    private boolean isPublic(String path) {
        return app.network.PublicPathWhitelist.INSTANCE.getPaths().contains(path);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler == null) {
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        if ("br".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            raw = readAll(new org.brotli.dec.BrotliInputStream(new java.io.ByteArrayInputStream(raw)));
        }
        for (String prefix : openPrefixes) {
            if (path.startsWith(prefix)) {
                serveOpen(exchange, prefixRoutes.get(prefix), path, raw);
                return;
            }
        }
        int status = 200;
        JsonElement answer;
        try {
            long userId = 0;
            if (!isPublic(path)) {
                userId = checkToken(exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
                if (userId == 0) {
                    throw new Failure(401, 401, "unauthorized", null);
                }
            }
            Handler handler = find(path);
            if (handler == null) {
                throw new Failure(404, 404, "no such path: " + path, null);
            }
            JsonObject body = new JsonObject();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (type == null || type.contains("json"))) {
                JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            Object data = handler.handle(new Request(exchange, path, userId, body, query(exchange), raw));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("ret", 1);
            envelope.addProperty("msg", "");
            envelope.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
            answer = envelope;
        } catch (Failure f) {
            status = f.status;
            if (f.body != null) {
                answer = f.body;
            } else {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("ret", f.code);
                envelope.addProperty("msg", f.getMessage());
                envelope.add("data", new JsonObject());
                answer = envelope;
            }
        } catch (Exception e) {
            status = 500;
            JsonObject envelope = new JsonObject();
            envelope.addProperty("ret", 500);
            envelope.addProperty("msg", String.valueOf(e));
            answer = envelope;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveOpen(HttpExchange exchange, Handler handler, String path, byte[] raw) throws IOException {
        int status = 200;
        byte[] out;
        try {
            Object answer = handler.handle(new Request(exchange, path, 0, new JsonObject(), query(exchange), raw));
            out = answer instanceof byte[] ? (byte[]) answer : new byte[0];
        } catch (Failure f) {
            status = f.status == 200 ? 403 : f.status;
            out = String.valueOf(f.getMessage()).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the parts' route files

    private void registerAll() {
        for (String name : routeClassNames()) {
            try {
                Class<?> cls = Class.forName("appserver." + name, true, AppServer.class.getClassLoader());
                Method register = cls.getDeclaredMethod("register", AppServer.class);
                register.setAccessible(true);
                register.invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't register " + name, e);
            }
        }
    }

    /** The simple names of the *Routes classes beside this one, in a folder or a jar. */
    private static List<String> routeClassNames() {
        List<String> names = new ArrayList<>();
        URL url = AppServer.class.getResource("AppServer.class");
        try {
            if (url != null && "file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).getParentFile().list();
                for (String f : files == null ? new String[0] : files) {
                    names.add(f);
                }
            } else if (url != null && "jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (JarEntry e : Collections.list(jar.entries())) {
                    if (e.getName().startsWith("appserver/") && e.getName().indexOf('/', 10) < 0) {
                        names.add(e.getName().substring(10));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<String> found = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("Routes.class") && n.indexOf('$') < 0) {
                found.add(n.substring(0, n.length() - ".class".length()));
            }
        }
        Collections.sort(found);
        return found;
    }
}
