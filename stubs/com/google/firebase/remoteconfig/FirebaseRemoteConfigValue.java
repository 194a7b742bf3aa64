/*
 * Stand-in for Firebase Remote Config's value (see FirebaseRemoteConfig here): a string with the source
 * that gave it (0 static default, 1 in-app default, 2 server).
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    public static final int SOURCE_STATIC = 0;
    public static final int SOURCE_REMOTE = 2;

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public int getSource() {
        return source;
    }
}
