/*
 * Singleton remote call that asks the connected LocationServiceClient for the last known location,
 * using a LastLocationRequest with builder defaults and handing over the task source;
 * LocationClient.getLastLocation runs it through doRead.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationOperation implements com.google.android.gms.common.api.internal.RemoteCall {
   public static final LastLocationOperation INSTANCE = new LastLocationOperation();

   private LastLocationOperation() {
   }

   @Override
   public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
      LocationServiceClient locationClient = (LocationServiceClient) clientObject;
      TaskCompletionSource source = (TaskCompletionSource) sourceObject;
      locationClient.getLastLocation(new LastLocationRequest.Builder().build(), source);
   }
}
