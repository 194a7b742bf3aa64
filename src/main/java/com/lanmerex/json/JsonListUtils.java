/*
 * Offers static wrappers around JsonHelper's shared GSON and turns JSON array text into typed
 * lists. parseList parses the text into a JSONArray through JsonHelper.parseArray and then
 * converts each element by the target class. Each of the other methods passes its call on to
 * JsonHelper, and some add a generic cast.
 */
package com.lanmerex.json;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonListUtils {
    public static Gson getGson() {
        return JsonHelper.GSON;
    }

    public static final List<?> parseList(String s, Class<?> cls) {
        // Null or empty s makes parseArray return null, so array.length() then throws a
        // NullPointerException.
        JSONArray array = JsonHelper.parseArray(s);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (cls.isPrimitive()) {
                // For a primitive class the raw org.json value, such as an Integer or Double, is
                // added without conversion.
                list.add(array.opt(i));
            } else if (cls == String.class) {
                // optString turns numbers and booleans into text, so a String list can be read
                // from mixed values.
                list.add(array.optString(i));
            } else {
                // Each element, object or value, is serialised and parsed back as cls.
                list.add(fromJson(toJsonString(array.opt(i)), cls));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static final <T> T fromJson(String json, Class<T> type) {
        return (T) JsonHelper.fromJson(json, type);
    }

    public static final JSONObject toJsonObject(Object src) {
        return JsonHelper.toJsonObject(src);
    }

    public static final String toJsonString(Object src) {
        return JsonHelper.toJsonString(src);
    }

    public static final String toJSONString(Object src) {
        // Same result as toJsonString; only the letter case of the name differs.
        return toJsonString(src);
    }

    @SuppressWarnings("unchecked")
    public static final <T> List<T> parseArray(String s, Class<T> cls) {
        return (List<T>) parseList(s, cls);
    }

    public static final <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static final JSONObject parseObject(String json) {
        return JsonHelper.parseObject(json);
    }
}
