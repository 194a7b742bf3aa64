/*
 * Caches Google Play services availability codes keyed by a client's minimum APK version.
 * resolveStatusCode asks GoogleApiAvailabilityLight only for versions it cannot answer from
 * earlier results, and clearCache forgets them all.
 */
package common.internal.api;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

public final class StatusCodeCache
{
    private final SparseIntArray cachedStatusCodes;
    private GoogleApiAvailabilityLight availabilityChecker;
    
    public StatusCodeCache(final GoogleApiAvailabilityLight availabilityChecker) {
        this.cachedStatusCodes = new SparseIntArray();
        Preconditions.checkNotNullValue(availabilityChecker);
        this.availabilityChecker = availabilityChecker;
    }
    
    public final int getCachedStatusCode(final Context context, final int n) {
        // -1 means this version has not been looked up yet.
        return this.cachedStatusCodes.get(n, -1);
    }
    
    public final int resolveStatusCode(final Context context, final Api.Client client) {
        Preconditions.checkNotNullValue(context);
        Preconditions.checkNotNullValue(client);
        // A client that does not need Play services resolves to 0 without touching the cache.
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        final int version = client.getMinApkVersion();
        final int cachedStatusCode = this.getCachedStatusCode(context, version);
        if (cachedStatusCode != -1) {
            return cachedStatusCode;
        }
        // For example, with 0 cached for version 200, a request for version 150 finds key 200 >
        // 150 with code 0, keeps statusCode 0 and caches it without calling the checker.
        int statusCode = 0;
        int n2 = 0;
        // A higher version already cached as 0 means this version is satisfied too.
        while (true) {
            if (n2 >= this.cachedStatusCodes.size()) {
                statusCode = -1;
                break;
            }
            final int key = this.cachedStatusCodes.keyAt(n2);
            if (key > version && this.cachedStatusCodes.get(key) == 0) {
                break;
            }
            ++n2;
        }
        if (statusCode == -1) {
            statusCode = this.availabilityChecker.isGooglePlayServicesAvailable(context, version);
        }
        // Inferred and queried codes, failures included, stay cached until clearCache.
        this.cachedStatusCodes.put(version, statusCode);
        return statusCode;
    }
    
    public final void clearCache() {
        this.cachedStatusCodes.clear();
    }
}
