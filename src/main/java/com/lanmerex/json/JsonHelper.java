/*
 * Builds one Gson setup that accepts loosely typed JSON and links Gson to the org.json types.
 * createGsonBuilder registers adapters that turn nulls, strings, numbers and booleans into the
 * requested number, boolean or string type. It also registers adapters that convert JSONObject and
 * JSONArray through their text form, exclusion strategies that follow Expose flags, and a factory
 * that adds the reader path and nearby buffer text to read failures. GSON is built once when the
 * class loads, and newGson builds a fresh instance from the same builder. The static helpers
 * convert between strings, objects and org.json trees through GSON.
 */
package com.lanmerex.json;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members are declared, so the class serves as a holder for the shared Gson instance
 * and its helper methods.
 */
public abstract class JsonHelper {
    private static final String LOG_TAG = "OooO00o";
    public static final Gson GSON;
    /**
     * Passed to setVersion, so fields marked with a Gson Since version above this value, or an
     * Until version at or below it, are skipped in both directions.
     */
    private static double VERSION = 1;

    /**
     * Wraps the delegate adapter for each requested type. Writes pass through unchanged, and any
     * exception thrown during a read is turned into a JsonSyntaxException that names the reader
     * path and shows the nearby input.
     */
    static final class ErrorWrappingFactory implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        @Override
        public <T> com.google.gson.TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory when it looks for an adapter, so the wrapper
            // never receives itself back and cannot recurse.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {

                // Reads the reader's internal buffer via reflection to show the data around the failing property.
                private String describeReader(JsonReader in) {
                    String result = "";
                    if (in == null) {
                        result = "json reader in is null";
                    } else {
                        String property = in.getPath();
                        String data = "";
                        try {
                            // Reads the private buffer, limit and pos fields of the JsonReader
                            // class by name. If the reader is a subclass or those fields are
                            // missing, the catch block stores the exception message as the data
                            // instead.
                            Field bufferField = in.getClass().getDeclaredField("buffer");
                            bufferField.setAccessible(true);
                            char[] buffer = (char[]) bufferField.get(in);
                            Field limitField = in.getClass().getDeclaredField("limit");
                            limitField.setAccessible(true);
                            int limit = limitField.getInt(in);
                            Field posField = in.getClass().getDeclaredField("pos");
                            posField.setAccessible(true);
                            int pos = posField.getInt(in);
                            // Moves back from the cursor by the path length plus 2, stopping at 0.
                            // For example, with pos 120 and path "$.user.name" (11 characters),
                            // offset is 107.
                            int offset = (pos - property.length() - 2) > 0 ? pos - property.length() - 2 : 0;
                            int count = limit - offset;
                            // When limit does not lie past offset, count falls back to the rest of
                            // the whole buffer, so new String never receives a negative length.
                            if (count <= 0) {
                                count = buffer.length - offset;
                            }
                            data = new String(buffer, offset, count);
                        } catch (Throwable err) {
                            err.printStackTrace();
                            data = err.getMessage();
                        }
                        // The text before ##SPLIT## identifies the adapter and the path, and the
                        // buffer excerpt follows after it.
                        result = "delegate = " + (delegate != null ? delegate.toString() : "delegate null") + "\njson parse property: " + property + "\n##SPLIT##" + "\ndata: " + data;
                        Log.e(getLogTag(), result);
                    }
                    return result;
                }

                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    try {
                        return delegate.read(in);
                    } catch (Exception err) {
                        // A message that already holds this marker came from an inner wrapper, so
                        // it is rethrown as is. Without this check, each enclosing level would
                        // wrap the error again and repeat the dump.
                        if (err.getMessage() != null && err.getMessage().contains("json parse property")) {
                            throw err;
                        }
                        // Catches every Exception, including the NumberFormatException that the
                        // adapters below can let escape, and turns it into a JsonSyntaxException.
                        throw new JsonSyntaxException(describeReader(in) + "\n Exception origin crash:\n" + err);
                    }
                }
            };
        }

    }

    /**
     * Registered for both int and Integer. Its reads return Integer values, and writes send any
     * Number unchanged.
     */
    static class IntegerAdapter extends TypeAdapter<Number> {
        public static final IntegerAdapter INSTANCE = new IntegerAdapter();

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // A null Integer is written as 0, never as a JSON null.
            out.value((value == null) ? 0 : value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null becomes 0, so a boxed Integer field never receives null from this
                // adapter.
                return 0;
            }
            // The strings "true" and "false" are matched case-insensitively and become 1 and 0.
            // Any other string goes to Integer.parseInt, which throws on text such as "" or "1.5".
            if (in.peek() == JsonToken.STRING) {
                String s = in.nextString();
                if (s.equalsIgnoreCase("true")) {
                    return 1;
                }
                if (s.equalsIgnoreCase("false")) {
                    return 0;
                }
                return Integer.parseInt(s);
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                return in.nextBoolean() ? 1 : 0;
            }
            try {
                // nextInt rejects fractions and values outside the int range, for example 1.5 or
                // 3000000000, and that error is rethrown as a JsonSyntaxException.
                return in.nextInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    static class LongAdapter extends TypeAdapter<Long> {
        public static final LongAdapter INSTANCE = new LongAdapter();

        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value((value == null) ? 0L : value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0L;
            }
            if (in.peek() == JsonToken.STRING) {
                String s = in.nextString();
                // Unlike IntegerAdapter, blank text gives 0. Text that cannot be parsed, such as
                // "12abc", prints its stack trace and also gives 0L instead of failing.
                if (s == null || s.length() == 0 || s.trim().length() == 0) {
                    return 0L;
                }
                try {
                    if (s.equalsIgnoreCase("true")) {
                        return 1L;
                    }
                    if (s.equalsIgnoreCase("false")) {
                        return 0L;
                    }
                    return Long.parseLong(s);
                } catch (Throwable err) {
                    err.printStackTrace();
                }
                return 0L;
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                return in.nextBoolean() ? 1L : 0L;
            }
            try {
                return in.nextLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    static class BooleanAdapter extends TypeAdapter<Boolean> {
        public static final BooleanAdapter INSTANCE = new BooleanAdapter();

        /**
         * Tries int, then long cast to int, then BigDecimal. For example, "1.0" fails both integer
         * parses and BigDecimal gives 1. "4294967297" parses as a long, and casting it to int
         * keeps only the low 32 bits, which gives 1.
         */
        private int parseIntSafe(String value) {
            int result = 0;
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                try {
                    result = (int) Long.parseLong(value);
                } catch (NumberFormatException e1) {
                    result = new BigDecimal(value).intValue();
                }
            }
            return result;
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value((value == null) ? false : value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return false;
            }
            if (in.peek() == JsonToken.STRING) {
                String nextString = in.nextString();
                // Only "1" and "0" are treated as numeric text. Any other string goes to
                // Boolean.parseBoolean, so "yes" or "2" gives false.
                if (nextString.equalsIgnoreCase("1")) {
                    return true;
                }
                if (nextString.equalsIgnoreCase("0")) {
                    return false;
                }
                return Boolean.parseBoolean(nextString);
            }
            if (in.peek() == JsonToken.NUMBER) {
                // A number counts as true only when parseIntSafe gives exactly 1, so 2 and 0 both
                // give false.
                int val = parseIntSafe(in.nextString());
                return val == 1;
            }
            // Only a BOOLEAN token reaches this point without error; an object or an array makes
            // nextBoolean throw.
            return in.nextBoolean();
        }
    }

    static class StringAdapter extends TypeAdapter<String> {
        public static final StringAdapter INSTANCE = new StringAdapter();

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value((value == null) ? "" : value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as "" and a null String writes as "", so string fields never
                // hold null after going through GSON.
                return "";
            } else if (in.peek() == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            } else if (in.peek() == JsonToken.BEGIN_OBJECT || in.peek() == JsonToken.BEGIN_ARRAY) {
                // Reads the whole nested object or array and returns its compact JSON text, so an
                // object value can still fill a String field. Numbers reach nextString and keep
                // their literal text.
                return new JsonParser().parse(in).toString();
            }
            return in.nextString();
        }
    }

    static class JsonObjectAdapter implements JsonSerializer<JSONObject>, JsonDeserializer<JSONObject> {
        public static JsonObjectAdapter INSTANCE = new JsonObjectAdapter();

        @Override
        public JSONObject deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            JSONObject result;
            if (element != null) {
                try {
                    result = new JSONObject(element.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new JsonParseException(e);
                }
            } else {
                result = null;
            }
            return result;
        }

        @Override
        public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
            if (src != null && context != null) {
                JsonObject result = new JsonObject();
                for (Iterator<String> it = src.keys(); it.hasNext(); ) {
                    String key = it.next();
                    Object vObject = src.opt(key);
                    if (vObject == null) {
                        result.add(key, null);
                    } else {
                        // Each value is serialised by its runtime class, so a nested JSONObject or
                        // JSONArray goes back through these same adapters.
                        result.add(key, context.serialize(vObject, vObject.getClass()));
                    }
                }
                return result;
            }
            // A null src or null context logs an error and returns null instead of an element.
            Log.e(getLogTag(), "src or context is null");
            return null;
        }
    }

    static class JsonArrayAdapter implements JsonSerializer<JSONArray>, JsonDeserializer<JSONArray> {
        public static final JsonArrayAdapter INSTANCE = new JsonArrayAdapter();

        @Override
        public JSONArray deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            JSONArray result;
            if (element != null) {
                try {
                    result = new JSONArray(element.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new JsonParseException(e);
                }
            } else {
                result = null;
            }
            return result;
        }

        @Override
        public JsonElement serialize(JSONArray src, Type typeOfSrc, JsonSerializationContext context) {
            if (src == null) {
                return null;
            }
            JsonArray result = new JsonArray();
            for (int i = 0; i < src.length(); i++) {
                Object vObject = src.opt(i);
                // Null entries are logged and left out, so the result can hold fewer elements than
                // src.length().
                if (vObject == null) {
                    Log.e(getLogTag(), "src = " + src.toString() + " length = " + src.length() + " i = " + i);
                } else {
                    result.add(context.serialize(vObject, vObject.getClass()));
                }
            }
            return result;
        }
    }

    /**
     * Uses the same settings as GSON but builds a new Gson on every call. A null src gives null.
     */
    public static final String toJson2(Object src) {
        return src == null ? null : newGson().toJson(src);
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    private static final GsonBuilder createGsonBuilder() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .setLenient()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // A field is skipped only when it has Expose with serialize set to false.
                        // Fields without Expose are always kept, so Expose here only takes fields
                        // out.
                        Expose expose = f.getAnnotation(Expose.class);
                        if (expose != null) {
                            return !expose.serialize();
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose expose = f.getAnnotation(Expose.class);
                        if (expose != null) {
                            return !expose.deserialize();
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .registerTypeAdapter(boolean.class, BooleanAdapter.INSTANCE)
                .registerTypeAdapter(Boolean.class, BooleanAdapter.INSTANCE)
                .registerTypeAdapter(int.class, IntegerAdapter.INSTANCE)
                .registerTypeAdapter(Integer.class, IntegerAdapter.INSTANCE)
                .registerTypeAdapter(long.class, LongAdapter.INSTANCE)
                .registerTypeAdapter(Long.class, LongAdapter.INSTANCE)
                .registerTypeAdapter(String.class, StringAdapter.INSTANCE)
                .registerTypeAdapter(JSONObject.class, JsonObjectAdapter.INSTANCE)
                .registerTypeAdapter(JSONArray.class, JsonArrayAdapter.INSTANCE)
                .registerTypeAdapterFactory(new ErrorWrappingFactory())
                .setVersion(VERSION);
    }

    public static final Gson newGson() {
        return createGsonBuilder().create();
    }

    static {
        // Built once at class load, and shared by every static helper and by JsonListUtils.
        GSON = createGsonBuilder().create();
    }

    public static final JSONArray parseArray(String json) {
        // Goes through GSON, so JsonArrayAdapter builds the result. Gson returns null for null or
        // empty input.
        return (JSONArray) fromJson(json, JSONArray.class);
    }

    public static final JSONObject toJsonObject(Object src) {
        // Turns the object into Gson text and then into a JSONObject. A null src, or output that
        // is not a JSON object such as a list, gives null through parseObject.
        return parseObject(toJsonString(src));
    }

    public static final Object fromJson(String json, Class<?> type) {
        return GSON.fromJson(json, type);
    }

    public static final JSONObject parseObject(String json) {
        JSONObject result = null;
        // Null, empty or whitespace-only input gives null without trying to parse. Invalid JSON
        // prints its stack trace and also gives null.
        if (json != null && json.length() > 0 && json.trim().length() > 0) {
            try {
                result = new JSONObject(json);
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
        return result;
    }

    public static final String toJsonString(Object src) {
        return src == null ? null : GSON.toJson(src);
    }
}
