/*
 * Reads JSON strings, treating an empty value or the literal text "null" as absent.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonStrings {

    public static String getNonEmptyString(JSONObject object, String key)
            throws JSONException {
        // getString throws JSONException when the key is missing.
        return nullIfEmpty(object.getString(key));
    }

    static String nullIfEmpty(String value) {
        if ("null".equals(value) || "".equals(value)) {
            return null;
        }

        return value;
    }

    public static String optNonEmptyString(JSONObject object, String key) {
        // optString gives an empty string for a missing key, which becomes null here.
        return nullIfEmpty(object.optString(key));
    }

}
