/*
 * Stand-in for Firebase Remote Config's fetch info (firebase-config, not served): as on a phone with no
 * network, no fetch has succeeded, so the last status is a failure and there is no fetch time.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;

    public long getFetchTimeMillis() {
        return -1L;
    }

    public int getLastFetchStatus() {
        return LAST_FETCH_STATUS_FAILURE;
    }
}
