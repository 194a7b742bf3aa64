/*
 * Stand-in for Firebase Remote Config (firebase-config), which no registry here serves: a small working
 * replacement whose server is in-process. Its console side (setConsoleValue) publishes or removes a key's
 * value, as the project's console does. With nothing published the server can't be reached, as on a phone
 * with no network: fetch and activate fail and every key answers its static default ("" or false). Else
 * fetch takes the published values (the fetched set), activate makes the fetched set the active one (true
 * when that changed it), and a key answers its active value (source remote) or its static default.
 * Every fetch asks the server (no throttling). Only the members that the app calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    /** The values published on the console: what the server hands to a fetch. */
    private static final Map<String, String> console = new ConcurrentHashMap<>();

    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    private long fetchTimeMillis = -1L;
    private int lastFetchStatus = FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_FAILURE;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The console's side: publishes the key's value for the next fetch; null removes it. */
    public static void setConsoleValue(String key, String value) {
        if (value == null) {
            console.remove(key);
        } else {
            console.put(key, value);
        }
    }

    /** Fetches and activates the server's values: the task fails where the fetch fails. */
    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch(0);
        return fetch.isSuccessful() ? activate() : Tasks.forException(fetch.getException());
    }

    /** Fetches the server's values (getInfo tells the outcome); they count once activated. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        if (console.isEmpty()) {
            lastFetchStatus = FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_FAILURE;
            return Tasks.forException(new IOException("remote config server unreachable"));
        }
        fetched = new HashMap<>(console);
        fetchTimeMillis = System.currentTimeMillis();
        lastFetchStatus = FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_SUCCESS;
        return Tasks.forResult(null);
    }

    /** Activates the last fetched values; true when they changed the active ones. It fails while none was fetched. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forException(new IllegalStateException("no fetched config to activate"));
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(fetchTimeMillis, lastFetchStatus);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = active.get(key);
        return value != null ? new FirebaseRemoteConfigValue(value, FirebaseRemoteConfigValue.SOURCE_REMOTE)
                : new FirebaseRemoteConfigValue("", FirebaseRemoteConfigValue.SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }
}
