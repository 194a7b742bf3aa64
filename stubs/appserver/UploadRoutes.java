// The app server replacement's uploads (part of stubs/appserver/, see AppServer): the storage
// configuration, upload authorisations, the client-log upload requests, and the storage itself
// (/oss/<bucket>/<object key>), which keeps what a signed upload puts there and hands it back.
package appserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadRoutes {
    /** The stored objects, by "bucket/object key". */
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The client-log uploads that the app asked for: user id, resource, whether the client started it. */
    public static final List<String> clientLogRequests = java.util.Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> signatures = ConcurrentHashMap.newKeySet();

    private UploadRoutes() {
    }

    static void register(AppServer server) {
        server.route("/upload/oss_config", request -> ossConfig(server));
        server.route("/upload/custom_auth", request -> {
            // With "cont" the OSS client asks for a signature of its request; else an upload URL.
            JsonObject answer = new JsonObject();
            String signature = "OSS app:" + sign(request.string("cont", request.string("objectKey", UUID.randomUUID().toString())));
            signatures.add(signature);
            answer.addProperty("appsig", signature);
            String key = request.string("objectKey", null);
            if (key != null) {
                answer.addProperty("preSignedURL", server.baseUrl() + "/oss/" + bucketOf(request.string("typ", "image")) + "/" + key
                        + "?sig=" + java.net.URLEncoder.encode(signature, StandardCharsets.UTF_8));
            }
            return answer;
        });
        server.route("/upload/gen", request -> {
            String key = request.string("objectKey", "upload/" + UUID.randomUUID());
            String signature = "OSS app:" + sign(key);
            signatures.add(signature);
            JsonObject answer = new JsonObject();
            answer.addProperty("objectKey", key);
            answer.addProperty("preSignedURL", server.baseUrl() + "/oss/" + bucketOf(request.string("typ", "image")) + "/" + key
                    + "?sig=" + java.net.URLEncoder.encode(signature, StandardCharsets.UTF_8));
            return answer;
        });
        server.route("/user/upload_client_log", request -> {
            clientLogRequests.add(request.userId + " " + request.string("resource", "") + " " + request.body.get("triggerByClient"));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });
        server.routeOpen("/oss/", request -> {
            String key = request.path.substring("/oss/".length());
            if ("GET".equals(request.method)) {
                byte[] data = objects.get(key);
                if (data == null) {
                    throw new AppServer.Failure(404, 404, "no such object", null);
                }
                return data;
            }
            String auth = request.query.containsKey("sig") ? request.query.get("sig") : request.header("Authorization");
            if (auth == null || !signatures.contains(auth)) {
                throw new AppServer.Failure(403, 403, "signature does not match", null);
            }
            objects.put(key, request.raw);
            return new byte[0];
        });
    }

    private static String bucketOf(String type) {
        return type.contains("log") ? "log" : type.contains("audio") ? "audio" : type.contains("video") ? "video" : "image";
    }

    private static JsonObject ossConfig(AppServer server) {
        JsonObject conf = new JsonObject();
        for (String kind : new String[]{"audio", "image", "log", "video"}) {
            conf.addProperty(kind + "Bucket", kind);
            conf.addProperty(kind + "Dir", kind + "/");
            conf.addProperty(kind + "Ep", server.baseUrl() + "/oss");
        }
        return conf;
    }

    private static String sign(String content) {
        byte[] key = "upload".getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(AppServer.hmac(key, content.getBytes(StandardCharsets.UTF_8)));
    }
}
