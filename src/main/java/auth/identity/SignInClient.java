/*
 * Sign-in contract: beginSignIn, getSignInIntent and signOut return raw Tasks that complete later,
 * while getSignInCredentialFromIntent reads a credential from an Intent at once and may throw
 * ApiException.
 */
package auth.identity;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface SignInClient {
    Task beginSignIn(BeginSignInRequest request);

    Task getSignInIntent(GetSignInIntentRequest request);

    SignInCredential getSignInCredentialFromIntent(Intent intent) throws ApiException;

    Task signOut();
}
