package androidx.credentials;

import android.os.Bundle;

public abstract class Oooo000_2 {

    public static android.credentials.GetCredentialRequest.Builder OooO00o(Bundle bundle) {
        // Returns a new platform builder seeded with the bundle unchanged.
        return new android.credentials.GetCredentialRequest.Builder(bundle);
    }
}
