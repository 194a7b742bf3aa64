/*
 * Static factories that pass the context through Preconditions.checkNotNullValue and build a new
 * client over it with a fresh empty options object on every call.
 */
package auth.identity;

import android.content.Context;

import common.internal.api.Preconditions;

import app.gms.identity.CredentialSavingApiClient;

public abstract class Identity {

    public static SavePasswordClient getSavePasswordClient(Context context) {
        return new CredentialSavingApiClient((Context) Preconditions.checkNotNullValue(context), new IdentityNoOptions());
    }

    public static SignInClient getSignInClient(Context context) {
        return new app.gms.identity.SignInApiClient((Context) Preconditions.checkNotNullValue(context), new SignInNoOptions());
    }
}
