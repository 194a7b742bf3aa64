package app.auth;

import auth.AuthApiDelegate;

import auth.signin.base.SignInResultMarker;

import com.google.android.gms.common.api.OooO00o_2;

/**
 * Held separately so that AuthApis can reference one shared proxy descriptor instance.
 */
public abstract class ProxyApis
{
    public static final OooO00o_2.OooO0oO proxyClientKey = new OooO00o_2.OooO0oO();

    private static final OooO00o_2.OooO00o_3 proxyClientBuilder = new ProxyClientFactory();

    public static final OooO00o_2 PROXY_API_CLIENT = new OooO00o_2("Auth.PROXY_API", proxyClientBuilder, proxyClientKey);

    /**
     * One shared delegate instance for all callers.
     */
    public static final SignInResultMarker PROXY_API_DELEGATE = new AuthApiDelegate();
}
