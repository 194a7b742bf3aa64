/*
 * Stand-in for Firebase Remote Config's fetch info (firebase-config, not served; see FirebaseRemoteConfig
 * here): the last fetch's status and the time of the last successful fetch (-1 while none has succeeded).
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;

    private final long fetchTimeMillis;
    private final int lastFetchStatus;

    FirebaseRemoteConfigInfo(long fetchTimeMillis, int lastFetchStatus) {
        this.fetchTimeMillis = fetchTimeMillis;
        this.lastFetchStatus = lastFetchStatus;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
