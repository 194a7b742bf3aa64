/*
 * Deferred remote call that holds a CastClient and two strings. When the framework invokes it with
 * the bound client and a task source, it hands them to CastClient.sendMessageInternal with null in
 * the third position, and that method completes the task.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.cast.zzbu;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import cast.client.CastClientImplCxless;

public final class ApplicationLaunchExecutor implements RemoteCall {
    public final CastClient castClient;
    public final String applicationId;
    public final String sessionId;

    public ApplicationLaunchExecutor(CastClient castClient, String str, String str2, zzbu zzbuVar) {
        this.castClient = castClient;
        this.applicationId = str;
        this.sessionId = str2;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) throws RemoteException {
        CastClient castClient = this.castClient;
        // The framework supplies obj as the connected CastClientImplCxless and obj2 as the task to
        // complete; a wrong type throws ClassCastException.
        castClient.sendMessageInternal(this.applicationId, this.sessionId, null, (CastClientImplCxless) obj, (TaskCompletionSource) obj2);
    }
}
