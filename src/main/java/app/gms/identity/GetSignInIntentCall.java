/*
 * Asks the sign-in service for a sign-in PendingIntent once the connection is up.
 * SignInApiClient.getSignInIntent queues it, and the library calls accept with the connected
 * SignInServiceClient and the task's completion source. A PendingIntentCallback later settles the
 * task with the intent.
 */
package app.gms.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.internal.api.Preconditions;

public final class GetSignInIntentCall implements RemoteCall {
    public final SignInApiClient client;
    public final GetSignInIntentRequest request;

    public GetSignInIntentCall(final SignInApiClient client, final GetSignInIntentRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(final Object client2, final Object taskSource) throws RemoteException {
        final BaseGmsClient signInClient = (SignInServiceClient) client2;
        final TaskCompletionSource tcs = (TaskCompletionSource) taskSource;
        PendingIntentCallback callback = new PendingIntentCallback(client, tcs);
        SignInServiceProxy service = (SignInServiceProxy) signInClient.getService();
        GetSignInIntentRequest request1 = (GetSignInIntentRequest) Preconditions.checkNotNullValue(request);
        service.getSignInIntent(callback, request1);
    }
}
