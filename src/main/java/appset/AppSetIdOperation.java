/*
 * Runs one AppSet ID request once the service is connected: the framework passes the connected
 * client and a TaskCompletionSource to accept, which sends an empty request plus a callback that
 * later completes that task.
 */
package appset;

import android.os.RemoteException;

import com.google.android.gms.appset.zza;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A {@link com.google.android.gms.common.api.internal.RemoteCall} used to invoke appset service to
 * get appset id info.
 */
public final class AppSetIdOperation implements com.google.android.gms.common.api.internal.RemoteCall {
  public final AppSetClient client;

  public AppSetIdOperation(AppSetClient client) {
    this.client = client;
  }

  @Override
  public final void accept(Object client, Object completionSource) throws RemoteException {
    AppSetClient appSetClient = this.client;
    com.google.android.gms.common.internal.BaseGmsClient serviceClient = (AppSetServiceClient) client;
    TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
    // The request carries no values; both fields are null.
    zza params = new zza(null, null);
    TaskResultCallback callback = new TaskResultCallback(appSetClient, taskSource);
    ((AppSetServiceProxy) serviceClient.getService()).fetchAppSetId(params, callback);
  }
}
