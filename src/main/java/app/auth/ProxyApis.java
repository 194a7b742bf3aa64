/*
 * Defines the proxy auth Api from its own key and a ProxyClientFactory, along with a shared
 * AuthApiDelegate instance.
 */
package app.auth;

import auth.AuthApiDelegate;

import auth.signin.base.SignInResultMarker;

import com.google.android.gms.common.api.Api;

public abstract class ProxyApis
{
    public static final Api.ClientKey proxyClientKey = new Api.ClientKey();

    /**
     * Declared above PROXY_API_CLIENT so it is set before that static initialiser runs.
     */
    private static final Api.AbstractClientBuilder proxyClientBuilder = new ProxyClientFactory();

    public static final Api PROXY_API_CLIENT = new Api("Auth.PROXY_API", proxyClientBuilder, proxyClientKey);

    public static final SignInResultMarker PROXY_API_DELEGATE = new AuthApiDelegate();
}
