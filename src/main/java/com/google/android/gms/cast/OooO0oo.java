/*
 * Keeps three HashMaps in step: key to value, value to key, and key to int id. OooO0O0 writes all
 * three in one call and returns this, so registrations can be chained. The lookups then read one
 * map each, with the id lookup falling back to 0.
 */
package com.google.android.gms.cast;

import java.util.HashMap;
import java.util.Map;

// Two-way lookup between keys and values, plus an int id per key.
final class OooO0oo {
    private final Map OooO00o = new HashMap();
    private final Map OooO0O0 = new HashMap();
    private final Map OooO0OO = new HashMap();

    public OooO0oo() {
    }

    /**
     * An unregistered key returns 0, so a key registered with id 0 looks the same as a missing
     * one.
     */
    public final int OooO00o(String key) {
        Integer id = (Integer) OooO0OO.get(key);
        if (id != null) {
            return id.intValue();
        }
        return 0;
    }

    /**
     * Registering a key again replaces its value and id, but the old value's reverse entry is
     * kept. When two keys share a value, the reverse map points at the later key.
     */
    public final OooO0oo OooO0O0(String key, String value, int id) {
        OooO00o.put(key, value);
        OooO0O0.put(value, key);
        OooO0OO.put(key, id);
        return this;
    }

    public final String OooO0OO(String key) {
        return (String) OooO00o.get(key);
    }

    public final String OooO0Oo(String key) {
        return (String) OooO0O0.get(key);
    }
}
