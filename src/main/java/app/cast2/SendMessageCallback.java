/*
 * A remote call that sends one text message in a namespace through the session, using the client
 * and task supplied by the framework.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import cast.client.CastClientImplCxless;

public final class SendMessageCallback implements RemoteCall {

    public final CastClient session;
    public final String namespace;
    public final String message;

    public SendMessageCallback(CastClient session, String id, String namespace, String message) {
        this.session = session;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public void accept(Object client, Object taskCompletionSource) throws RemoteException {
        CastClientImplCxless thisClient = (CastClientImplCxless) client;
        TaskCompletionSource task = (TaskCompletionSource) taskCompletionSource;

        // This method never completes the task itself; it passes the task and the client on to
        // sendMessageWithRequestId.
        session.sendMessageWithRequestId(null, namespace, message, thisClient, task);
    }
}
