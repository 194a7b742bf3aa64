/*
 * Resolves a named flag value from one configured source, either a content provider snapshot or a
 * SharedPreferences file, plus a Gservices lookup, and falls back to a fixed default. The static
 * context must be set through OooO0O0(Context) before OooO00o() reads anything, or it throws. Each
 * lookup goes through OooO0oO, which retries once with the binder caller identity cleared if a
 * SecurityException is thrown. Subclasses decode the raw string or preferences entry into a typed
 * value. The cached permission and user-unlocked results are static, so every flag shares them.
 */
package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

import androidx.core.content.PermissionChecker;

public abstract class OooO0oO {
    /** Context set by {@link #OooO0O0(Context)}. */
    private static Context OooO = null;
    private static boolean OooOO0 = false;
    /** Cached result of the READ_GSERVICES permission check. */
    private static volatile Boolean OooOO0O = null;
    /** Cached user-unlocked state. */
    private static volatile Boolean OooOO0o = null;
    /**
     * Lock guarding the assignment of the shared context and the reset of the cached permission
     * result.
     */
    private static final Object OooO0oo = new Object();

    /** Flag name used for Phenotype lookups. */
    final String OooO0O0;
    /** Value returned when no source provides one. */
    private final Object OooO0Oo;
    /**
     * Source configuration; the constructor requires exactly one of its preferences file name and
     * provider URI fields to be set.
     */
    private final OooOOo0_2 OooO00o;
    /** Key used for Gservices lookups. */
    private final String OooO0OO;

    private Object OooO0o0 = null;
    /**
     * Provider snapshot created on first use and reused by later reads.
     */
    private volatile OooO0Oo_2 OooO0o = null;
    /**
     * Preferences file opened on the first read that finds storage available, then cached.
     */
    private volatile SharedPreferences OooO0oO = null;

    /**
     * Only the first call stores a context, because later calls fail the outer null check. On API
     * 24+ a device-protected storage context is kept as given, so reads can work before unlock;
     * otherwise the application context replaces it when there is one.
     */
    public static void OooO0O0(Context context) {
        if (OooO == null) {
            synchronized (OooO0oo) {
                if (Build.VERSION.SDK_INT >= 24 && context.isDeviceProtectedStorage()) {
                    // keep raw context
                } else {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        context = applicationContext;
                    }
                }

                // A different context clears the cached READ_GSERVICES result so that the
                // permission is checked again against the new context.
                if (OooO != context) {
                    OooOO0O = null;
                }
                OooO = context;
            }
            OooOO0 = false;
        }
    }

    /**
     * The same name gets two prefixes, one for the Gservices key and one for the Phenotype name; a
     * Gservices prefix "a:" and name "x" give the key "a:x".
     */
    OooO0oO(OooOOo0_2 config, String name, Object fallback) {
        // Both fields null or both set throws IllegalArgumentException.
        if (config.OooO00o == null && config.OooO0O0 == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        if (config.OooO00o != null && config.OooO0O0 != null) {
            throw new IllegalArgumentException("Must pass one of SharedPreferences file name or ContentProvider URI");
        }
        this.OooO00o = config;
        this.OooO0OO = config.OooO0OO + name;
        this.OooO0O0 = config.OooO0Oo + name;
        this.OooO0Oo = fallback;
    }

    static OooO0oO OooO0OO(
            OooOOo0_2 config,
            String name,
            Object defaultValue,
            OooOOOo_2 supplier) {
        return new OooOOO_2(config, name, defaultValue, supplier);
    }

    static OooO0oO OooO0Oo(OooOOo0_2 config, String name, String defaultValue) {
        return new OooOOO0_2(config, name, defaultValue);
    }

    static OooO0oO OooO0o0(OooOOo0_2 config, String name, boolean defaultValue) {
        return new OooOO0o_2(config, name, defaultValue);
    }

    /**
     * Runs the action, retrying with the caller's identity cleared on a SecurityException.
     */
    private static Object OooO0oO(OooOOOO_2 action) {
        try {
            return action.zzp();
        } catch (SecurityException e) {
            // The identity is restored in finally, so the caller's identity is back in place even
            // if the retry throws.
            final long identity = Binder.clearCallingIdentity();
            try {
                return action.zzp();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }

    /**
     * Returns false without any lookup when the READ_GSERVICES permission is not held.
     */
    static boolean OooO0oo(String name, boolean defaultValue) {
        if (OooOOOo()) {
            return (Boolean) OooO0oO(new OooOO0(name, false));
        }
        return false;
    }

    static Boolean OooOO0o(String name, boolean defaultValue) {
        // Dereferences the shared context, so it may run only after init.
        return o000o00_2.OooO0oo(OooO.getContentResolver(), name, defaultValue);
    }

    /** Reads the value from the content provider or the SharedPreferences file. */
    private Object OooOOO() {
        // A true debug flag skips the provider and preferences sources and returns null, so
        // OooO00o moves on to Gservices or the fallback.
        if (OooO0oo("gms:phenotype:phenotype_flag:debug_bypass_phenotype", false)) {
            final String hashedFlag = String.valueOf(OooO0O0);
            Log.w("PhenotypeFlag",
                    hashedFlag.length() != 0
                            ? "Bypass reading Phenotype values for flag: ".concat(hashedFlag)
                            : new String("Bypass reading Phenotype values for flag: "));
            return null;
        }

        if (OooO00o.OooO0O0 != null) {
            // The snapshot is created once and then read through a local copy, so a concurrent
            // write to the volatile field cannot change it during the read.
            if (OooO0o == null) {
                OooO0o = OooO0Oo_2.OooO00o(OooO.getContentResolver(), OooO00o.OooO0O0);
            }
            OooO0Oo_2 snapshot = OooO0o;
            // A key missing from the snapshot yields null, which falls through to the final null
            // return.
            String encoded = (String) OooO0oO(new OooO0oo(this, snapshot));
            if (encoded != null) {
                return OooOOO0(encoded);
            }
        } else if (OooO00o.OooO00o != null) {
            boolean available;
            // Below API 24, or with device-protected storage, preferences are treated as readable;
            // otherwise the user must be unlocked.
            if (Build.VERSION.SDK_INT < 24 || OooO.isDeviceProtectedStorage()) {
                available = true;
            } else {
                // Only a cached true is kept. A null or false cache is rechecked on every read, so
                // a later unlock is noticed.
                if (OooOO0o == null || !OooOO0o) {
                    UserManager um = (UserManager) OooO.getSystemService(UserManager.class);
                    OooOO0o = um.isUserUnlocked();
                }
                available = OooOO0o;
            }

            if (!available) {
                return null;
            }

            if (OooO0oO == null) {
                SharedPreferences prefs =
                        OooO.getSharedPreferences(OooO00o.OooO00o, 0);
                OooO0oO = prefs;
            }
            SharedPreferences prefs = OooO0oO;
            // Only an existing key is decoded, so an absent entry returns null instead of anything
            // the subclass would read.
            if (prefs.contains(OooO0O0)) {
                return OooO0o(prefs);
            }
        }
        return null;
    }

    /** Reads the value from Gservices. */
    private Object OooOOOO() {
        // The config can switch off Gservices lookups for this flag.
        if (OooO00o.OooO0o0) {
            return null;
        }
        if (!OooOOOo()) {
            return null;
        }
        String resultStr = (String) OooO0oO(
                () -> o000o00_2.OooO0OO(OooO.getContentResolver(), OooO0OO, null));
        if (resultStr != null) {
            return OooOOO0(resultStr);
        }
        return null;
    }

    private static boolean OooOOOo() {
        // The result is computed once and cached; with no context the method returns false and
        // caches nothing.
        if (OooOO0O == null) {
            if (OooO == null) return false;
            OooOO0O = PermissionChecker.checkCallingOrSelfPermission(
                    OooO,
                    "com.google.android.providers.gsf.permission.READ_GSERVICES") == PackageManager.PERMISSION_GRANTED;
        }
        return OooOO0O;
    }

    /**
     * With Gservices first and no Gservices value, a provider value is decoded and returned; if
     * neither source has a value, the fallback is returned.
     */
    public final Object OooO00o() {
        if (OooO == null) {
            throw new IllegalStateException("Must call PhenotypeFlag.init() first");
        }

        // The config decides whether Gservices is consulted before the other source
        if (OooO00o.OooO0o) {
            Object value = OooOOOO();
            if (value != null) return value;
            value = OooOOO();
            if (value != null) return value;
        } else {
            Object value = OooOOO();
            if (value != null) return value;
            value = OooOOOO();
            if (value != null) return value;
        }
        return OooO0Oo;
    }

    /**
     * Decodes a raw string from the provider snapshot or Gservices into the flag's value.
     */
    protected abstract Object OooOOO0(String encoded);

    /**
     * Reads the flag's value from preferences, called only after the key is known to exist.
     */
    protected abstract Object OooO0o(SharedPreferences prefs);
}
