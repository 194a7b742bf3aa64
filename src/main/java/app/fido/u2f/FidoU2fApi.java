/*
 * Holds the static "Fido.U2F_ZERO_PARTY_API" Api with its own client key and builders, plus a
 * factory for FIDO2 clients.
 */
package app.fido.u2f;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import app.bytes.U2fApiBuilder;
import app.bytes.U2fClientBuilder;
import app.fido.fido2.Fido2ApiClient;

public abstract class FidoU2fApi {
    public static final Api.ClientKey clientKey = new Api.ClientKey();
    public static final Api fidoU2fApi =
            new Api("Fido.U2F_ZERO_PARTY_API",
                          new U2fClientBuilder(),
                          clientKey);

    public static final U2fApiBuilder u2fApiBuilder = new U2fApiBuilder();

    /**
     * Each call makes a new client bound to Fido2ApiClient's Api, not to fidoU2fApi.
     */
    public static Fido2ApiClient getFido2Client(Context context) {
        return new Fido2ApiClient(context);
    }
}
