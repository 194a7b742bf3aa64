/*
 * Holds the static client keys, builders, scopes and the two Api objects that pair a name with a
 * builder and a key.
 */
package signin.api;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    /**
     * Each ClientKey is its own instance, so the two Api objects below use separate keys.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey signInClientKey = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.ClientKey internalClientKey = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder = new SignInClientBuilder();
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder internalClientBuilder = new StubClientBuilder();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    /**
     * Static fields initialize in textual order, so the builders and keys above must stay declared
     * before these Api objects or the objects would receive null.
     */
    public static final com.google.android.gms.common.api.Api signInApi = new com.google.android.gms.common.api.Api("SignIn.API", clientBuilder, signInClientKey);
    /**
     * The internal Api is paired with the builder whose buildClient always throws.
     */
    public static final com.google.android.gms.common.api.Api signInInternalApi = new com.google.android.gms.common.api.Api("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}
