/*
 * Sends a save-password request to the credential-saving service once the connection is up.
 * CredentialSavingApiClient.savePassword queues it, and the library calls accept with the
 * connected CredentialSavingClient and the task's completion source. A SavePasswordCallback later
 * settles the task.
 */
package app.gms.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.internal.api.Preconditions;

public final class SavePasswordCall implements RemoteCall {
    public final CredentialSavingApiClient client;
    public final SavePasswordRequest request;

    public SavePasswordCall(final CredentialSavingApiClient client, final SavePasswordRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(final Object client2, final Object taskSource) throws RemoteException {
        final BaseGmsClient signInClient = (CredentialSavingClient) client2;
        final TaskCompletionSource tcs = (TaskCompletionSource) taskSource;
        SavePasswordCallback callback = new SavePasswordCallback(client, tcs);
        CredentialSavingProxy service = (CredentialSavingProxy) signInClient.getService();
        SavePasswordRequest request1 = (SavePasswordRequest) Preconditions.checkNotNullValue(request);
        service.savePassword(callback, request1);
    }
}
