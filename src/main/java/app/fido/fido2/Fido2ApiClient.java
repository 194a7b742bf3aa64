/*
 * Creates a GoogleApi client bound to the static "Fido.FIDO2_API" Api and starts credential
 * registration through it. registerCredential wraps the options in a RegisterCredentialCallback,
 * and doRead schedules that call to run once the client is connected. The Task it returns is
 * completed later by the RegisterStatusCallback that the callback hands to the service.
 */
package app.fido.fido2;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.tasks.Task;

import app.bytes.Fido2ClientBuilder;

public class Fido2ApiClient extends GoogleApi {
    private static final Api.ClientKey clientKey =
            new Api.ClientKey();
    private static final Api apiInstance =
            new Api("Fido.FIDO2_API",
                          new Fido2ClientBuilder(),
                          clientKey);

    public Fido2ApiClient(Context context) {
        super(context, apiInstance, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    public Task registerCredential(PublicKeyCredentialCreationOptions options) {
        RegisterCredentialCallback caller =
                new RegisterCredentialCallback(this, options);
        return doRead(
                TaskApiCall.builder().run(caller)
                                       .setMethodKey(5407)
                                       .build());
    }

}
