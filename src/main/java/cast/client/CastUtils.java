package cast.client;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The rules that Cast messages and statuses are checked by. */
public final class CastUtils {
    private static final String NAMESPACE_PREFIX = "urn:x-cast:";

    private CastUtils() {}

    /** Equal when both are null or equals() says so. */
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** A namespace is "urn:x-cast:" and a name, at most 128 characters in all. */
    public static void validateNamespace(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Namespace cannot be null or empty");
        }
        if (namespace.length() > 128) {
            throw new IllegalArgumentException("Invalid namespace length");
        }
        if (!namespace.startsWith(NAMESPACE_PREFIX)) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\"");
        }
        if (namespace.length() == NAMESPACE_PREFIX.length()) {
            throw new IllegalArgumentException("Namespace cannot only be the prefix");
        }
    }

    /** The custom data of a message as JSON; null when there is none or it isn't JSON. */
    public static JSONObject parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Rejects a missing or empty id or namespace. */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
