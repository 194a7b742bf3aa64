/*
 * Wraps the platform BeginCreateCredentialRequest constructor. The type string, its data Bundle
 * and the CallingAppInfo go through unchanged, and each call builds a new request.
 */
package androidx.credentials.provider.utils;

import android.os.Bundle;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.CallingAppInfo;

public abstract class OooO0oo {
    public static BeginCreateCredentialRequest OooO00o(String type, Bundle bundle, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(type, bundle, callingAppInfo);
    }
}
