// Stand-in for MMKV (com.tencent.mmkv), the key-value store whose JNI library has no build for this
// machine: a file-backed replacement with the members that the app calls. Each id is one file under
// the root folder (files/mmkv), rewritten whole on every change; it is its own editor, as MMKV is.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging2.LogLevels;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    /** Loads the store's native library; the replacement has none to load. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new HashMap<>();
    private final CopyOnWriteArrayList<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArrayList<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static synchronized String initialize(Context context, LibLoader loader, LogLevels logLevel) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static synchronized String getRootDir() {
        return rootDir;
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(id);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, id));
            instances.put(id, kv);
        }
        return kv;
    }

    // ---- file

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                switch (in.readByte()) {
                    case 's': values.put(key, in.readUTF()); break;
                    case 'i': values.put(key, in.readInt()); break;
                    case 'l': values.put(key, in.readLong()); break;
                    case 'f': values.put(key, in.readFloat()); break;
                    case 'b': values.put(key, in.readBoolean()); break;
                    case 'S': {
                        Set<String> set = new HashSet<>();
                        for (int c = in.readInt(); c > 0; c--) set.add(in.readUTF());
                        values.put(key, set);
                        break;
                    }
                    default: {
                        byte[] bytes = new byte[in.readInt()];
                        in.readFully(bytes);
                        values.put(key, bytes);
                    }
                }
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    private void save() {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof String) { out.writeByte('s'); out.writeUTF((String) v); }
                else if (v instanceof Integer) { out.writeByte('i'); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte('l'); out.writeLong((Long) v); }
                else if (v instanceof Float) { out.writeByte('f'); out.writeFloat((Float) v); }
                else if (v instanceof Boolean) { out.writeByte('b'); out.writeBoolean((Boolean) v); }
                else if (v instanceof Set) {
                    out.writeByte('S');
                    out.writeInt(((Set<?>) v).size());
                    for (Object s : (Set<?>) v) out.writeUTF(String.valueOf(s));
                } else { out.writeByte('B'); out.writeInt(((byte[]) v).length); out.write((byte[]) v); }
            }
        } catch (IOException e) {
            android.util.Log.e("MMKV", "can't write " + file, e);
        }
    }

    private MMKV put(String key, Object value) {
        synchronized (values) {
            if (value == null) values.remove(key); else values.put(key, value);
            save();
        }
        for (OnSharedPreferenceChangeListener l : listeners) {
            l.onSharedPreferenceChanged(this, key);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T defValue, Class<T> type) {
        synchronized (values) {
            Object v = values.get(key);
            return type.isInstance(v) ? (T) v : defValue;
        }
    }

    // ---- MMKV's own calls

    public boolean encode(String key, String value) { put(key, value); return true; }
    public boolean encode(String key, int value) { put(key, value); return true; }
    public boolean encode(String key, long value) { put(key, value); return true; }
    public boolean encode(String key, boolean value) { put(key, value); return true; }
    public boolean encode(String key, byte[] value) { put(key, value); return true; }

    public String decodeString(String key, String defaultValue) { return get(key, defaultValue, String.class); }

    public boolean containsKey(String key) { return contains(key); }

    public void removeValueForKey(String key) { put(key, null); }

    public String[] allKeys() {
        synchronized (values) {
            return values.keySet().toArray(new String[0]);
        }
    }

    /** Copies every entry of the given preferences in; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        synchronized (values) {
            for (Map.Entry<String, ?> e : all.entrySet()) {
                if (e.getValue() != null) values.put(e.getKey(), e.getValue());
            }
            save();
        }
        return all.size();
    }

    // ---- SharedPreferences

    @Override
    public Map<String, ?> getAll() {
        synchronized (values) {
            return new HashMap<>(values);
        }
    }

    @Override public String getString(String key, String defValue) { return get(key, defValue, String.class); }

    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return get(key, defValues, Set.class); }

    @Override public int getInt(String key, int defValue) { return get(key, defValue, Integer.class); }
    @Override public long getLong(String key, long defValue) { return get(key, defValue, Long.class); }
    @Override public float getFloat(String key, float defValue) { return get(key, defValue, Float.class); }
    @Override public boolean getBoolean(String key, boolean defValue) { return get(key, defValue, Boolean.class); }

    @Override
    public boolean contains(String key) {
        synchronized (values) {
            return values.containsKey(key);
        }
    }

    @Override public Editor edit() { return this; }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { listeners.add(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { listeners.remove(l); }

    // ---- Editor: each change is written at once, as MMKV does

    @Override public Editor putString(String key, String value) { return put(key, value); }
    @Override public Editor putStringSet(String key, Set<String> values) { return put(key, values == null ? null : new HashSet<>(values)); }
    @Override public Editor putInt(String key, int value) { return put(key, value); }
    @Override public Editor putLong(String key, long value) { return put(key, value); }
    @Override public Editor putFloat(String key, float value) { return put(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return put(key, value); }
    @Override public Editor remove(String key) { return put(key, null); }

    @Override
    public Editor clear() {
        synchronized (values) {
            values.clear();
            save();
        }
        return this;
    }

    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
