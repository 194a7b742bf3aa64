package androidx.credentials;

import android.os.Bundle;

public abstract class OooOooO_2 {

    public static android.credentials.ClearCredentialStateRequest OooO00o(Bundle bundle) {
        // Wraps the bundle in a platform clear-state request unchanged.
        return new android.credentials.ClearCredentialStateRequest(bundle);
    }
}
