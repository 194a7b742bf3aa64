/*
 * Gathers the auth API handles in one place: client keys, client builders and the Api objects
 * pairing them, plus shared API instances. PROXY_API and proxyClient are taken from ProxyApis
 * rather than created here.
 */
package app.auth;

import app.gms.identity.IdentityConstants;

import auth.signin.base.SignInResultMarker;
import auth.signin.internal.EmptySignInResult;
import auth.signin.result.SignInApi;

import com.google.android.gms.common.api.Api;

public abstract class AuthApis
{
    public static final Api.ClientKey credentialsClientKey = new Api.ClientKey();

    public static final Api.ClientKey googleSignInClientKey = new Api.ClientKey();

    /**
     * The builders must stay declared above the Api fields that use them, because static fields
     * initialise in textual order and a later declaration would still be null when the Api is
     * constructed.
     */
    private static final Api.AbstractClientBuilder credentialsClientBuilder = new CredentialsClientBuilder();

    private static final Api.AbstractClientBuilder googleSignInClientBuilder = new GoogleSignInClientBuilder();

    public static final Api PROXY_API = ProxyApis.PROXY_API_CLIENT;
    
    /**
     * Each Api pairs a display name with its builder and key; the key identifies the built client
     * for that API.
     */
    public static final Api CREDENTIALS_API = new Api("Auth.CREDENTIALS_API", credentialsClientBuilder, credentialsClientKey);
    
    public static final Api GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API", googleSignInClientBuilder, googleSignInClientKey);
    
    public static final SignInResultMarker proxyClient = ProxyApis.PROXY_API_DELEGATE;
    
    public static final IdentityConstants credentialsApi = new IdentityConstants();

    public static final SignInApi googleSignInApi = new EmptySignInResult();
}
