/*
 * Implements SharedPreferences entirely in memory, with values in a HashMap and listeners in a
 * HashSet, both created per instance. Every typed getter goes through one lookup that falls back
 * to the caller's default. edit() hands this instance to an Oooooo_2 editor, and the
 * package-private accessors give out the same live map and set.
 */
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class OoooooO_2 implements SharedPreferences {
    private final Set OooO0O0;
    private final Map OooO00o;

    @Override
    public final Map getAll() {
        // Returns the backing map itself, so changes made through it show in later reads.
        return OooO00o;
    }

    @Override
    public final boolean contains(String str) {
        return OooO00o.containsKey(str);
    }

    private final Object OooO0OO(String str, Object obj) {
        Object obj2 = OooO00o.get(str);
        // A missing key, or one mapped to null, yields the default; for example, getInt("k", 5)
        // with no "k" stored returns 5.
        return obj2 != null ? obj2 : obj;
    }

    @Override
    public final boolean getBoolean(String str, boolean z) {
        // The cast throws ClassCastException when the stored value has another type, such as an
        // Integer read by getBoolean.
        return ((Boolean) OooO0OO(str, Boolean.valueOf(z))).booleanValue();
    }

    @Override
    public final float getFloat(String str, float f) {
        return ((Float) OooO0OO(str, Float.valueOf(f))).floatValue();
    }

    @Override
    public final int getInt(String str, int i) {
        return ((Integer) OooO0OO(str, Integer.valueOf(i))).intValue();
    }

    @Override
    public final long getLong(String str, long j) {
        return ((Long) OooO0OO(str, Long.valueOf(j))).longValue();
    }

    @Override
    public final String getString(String str, String str2) {
        return (String) OooO0OO(str, str2);
    }

    @Override
    public final Set getStringSet(String str, Set set) {
        return (Set) OooO0OO(str, (Object) set);
    }

    @Override
    public final SharedPreferences.Editor edit() {
        return new Oooooo_2(this, null);
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        OooO0O0.add(onSharedPreferenceChangeListener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        OooO0O0.remove(onSharedPreferenceChangeListener);
    }

    public OoooooO_2() {
        OooO00o = new HashMap();
        OooO0O0 = new HashSet();
    }

    final Set OooO0O0() {
        return OooO0O0;
    }

    final Map OooO00o() {
        return OooO00o;
    }
}
