package app.auth;

import app.gms.identity.IdentityConstants;

import auth.signin.base.SignInResultMarker;
import auth.signin.internal.EmptySignInResult;
import auth.signin.result.SignInResult;

import com.google.android.gms.common.api.OooO00o_2;

/**
 * Each API pairs a name, a builder and a key; a key must not be reused across APIs.
 */
public abstract class AuthApis
{
    public static final OooO00o_2.OooO0oO credentialsClientKey = new OooO00o_2.OooO0oO();

    public static final OooO00o_2.OooO0oO googleSignInClientKey = new OooO00o_2.OooO0oO();

    private static final OooO00o_2.OooO00o_3 credentialsClientBuilder = new CredentialsClientBuilder();

    private static final OooO00o_2.OooO00o_3 googleSignInClientBuilder = new GoogleSignInClientBuilder();

    /**
     * Taken from ProxyApis, so the proxy key and builder are defined in one place.
     */
    public static final OooO00o_2 PROXY_API = ProxyApis.PROXY_API_CLIENT;
    
    public static final OooO00o_2 CREDENTIALS_API = new OooO00o_2("Auth.CREDENTIALS_API", credentialsClientBuilder, credentialsClientKey);
    
    public static final OooO00o_2 GOOGLE_SIGN_IN_API = new OooO00o_2("Auth.GOOGLE_SIGN_IN_API", googleSignInClientBuilder, googleSignInClientKey);
    
    public static final SignInResultMarker proxyClient = ProxyApis.PROXY_API_DELEGATE;
    
    public static final IdentityConstants credentialsApi = new IdentityConstants();

    /**
     * Sign-in results here come from an empty result type.
     */
    public static final SignInResult googleSignInApi = new EmptySignInResult();
}
