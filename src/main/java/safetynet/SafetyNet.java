/*
 * Holds the static wiring for the SafetyNet API: the client key and client builder are combined
 * into the Api descriptor, and getClient creates a SafetyNetClient bound to that descriptor.
 */
package safetynet;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import safetynet.internal.AttestApi;
import safetynet.internal.SafetyNetConstants;

public abstract class SafetyNet
{
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new SafetyNetClientFactory();
    public static final Api API;

    public static final SafetyNetApi ATTEST_FACTORY = new AttestApi();
    public static final SafetyNetConstants HARMFUL_APPS_FACTORY  = new SafetyNetConstants();

    /**
     * API is assigned here, after CLIENT_KEY and CLIENT_BUILDER. Static initializers run in
     * textual order, so both are already set when they are passed in.
     */
    static
    {
    	API = new Api("SafetyNet.API", CLIENT_BUILDER, CLIENT_KEY);
    }

    public static SafetyNetClient getClient(Context ctx)
    {
        return new SafetyNetClient(ctx);
    }
}
