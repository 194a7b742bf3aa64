/*
 * Sends the begin-sign-in request to the sign-in service once the API connection is up.
 * SignInApiClient.beginSignIn queues it through TaskApiCall; the library then calls accept with
 * the connected SignInServiceClient and the task's completion source. A BeginSignInCallback later
 * settles that task.
 */
package app.gms.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.internal.api.Preconditions;

public final class BeginSignInCall implements RemoteCall {
    public final SignInApiClient client;
    public final BeginSignInRequest request;

    public BeginSignInCall(final SignInApiClient client, final BeginSignInRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(final Object client2, final Object taskSource) throws RemoteException {
        final BaseGmsClient signInClient = (SignInServiceClient) client2;
        final TaskCompletionSource tcs = (TaskCompletionSource) taskSource;
        BeginSignInCallback callback = new BeginSignInCallback(client, tcs);
        SignInServiceProxy service = (SignInServiceProxy) signInClient.getService();
        BeginSignInRequest request1 = (BeginSignInRequest) Preconditions.checkNotNullValue(request);
        service.beginSignIn(callback, request1);
    }
}
