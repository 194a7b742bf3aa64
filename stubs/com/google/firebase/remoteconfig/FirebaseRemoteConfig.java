/*
 * Stand-in for Firebase Remote Config (firebase-config), which no registry here serves. It behaves as
 * the real client does on a phone with no network: no fetch succeeds, so every key answers its static
 * default ("" or false) and fetch-and-activate fails quietly. Only the members that the app calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches and activates the server's values: with no server to reach, the task fails. */
    public Task<Boolean> OooOO0O() {
        return Tasks.forException(new IOException("remote config server unreachable"));
    }

    /** Fetches the server's values: with no server to reach, the task fails (and getInfo says so). */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(new IOException("remote config server unreachable"));
    }

    /** Activates the last fetched values: none was fetched, so the task fails. */
    public Task<Boolean> activate() {
        return Tasks.forException(new IllegalStateException("no fetched config to activate"));
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo();
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue("", FirebaseRemoteConfigValue.SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }
}
