package androidx.credentials;

import android.os.Bundle;

public abstract class Oooo0O0_2 {

    public static android.credentials.CreateCredentialRequest.Builder OooO00o(String type, Bundle credentialData, Bundle candidateQueryData) {
        // Arguments pass through in the same order: type, credential data, then candidate query
        // data.
        return new android.credentials.CreateCredentialRequest.Builder(type, credentialData, candidateQueryData);
    }
}
