/*
 * Performs the remote half of registration. accept receives the connected client and the Task's
 * completion source, wraps the source in a RegisterStatusCallback, and asks the service for a
 * registration PendingIntent for the stored options.
 */
package app.fido.fido2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.bytes.Fido2Client;
import app.bytes.Fido2Service;

public final class RegisterCredentialCallback implements RemoteCall {
    public final Fido2ApiClient client;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterCredentialCallback(Fido2ApiClient client,
                                      PublicKeyCredentialCreationOptions options) {
        this.client = client;
        this.options = options;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        // Both arguments arrive as Object from the call machinery; the casts throw
        // ClassCastException if this call runs against a client that is not a Fido2Client.
        Fido2Client fido2Client = (Fido2Client) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) source;
        RegisterStatusCallback statusCallback =
                new RegisterStatusCallback(this.client, taskSource);

        ((Fido2Service) fido2Client.getService())
                .getRegisterPendingIntent(statusCallback, options);
    }
}
