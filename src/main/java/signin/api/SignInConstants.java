package signin.api;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    /**
     * Separate keys keep the public and internal sign-in clients apart.
     */
    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO signInClientKey = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO internalClientKey = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    public static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder = new SignInClientBuilder();
    /**
     * Internal builder always throws, so signInInternalApi cannot yield a client.
     */
    static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 internalClientBuilder = new StubClientBuilder();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    /**
     * Public sign-in API uses SignInClientBuilder and signInClientKey.
     */
    public static final com.google.android.gms.common.api.OooO00o_2 signInApi = new com.google.android.gms.common.api.OooO00o_2("SignIn.API", clientBuilder, signInClientKey);
    public static final com.google.android.gms.common.api.OooO00o_2 signInInternalApi = new com.google.android.gms.common.api.OooO00o_2("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}
