/*
 * Remote call that starts location updates. It keeps the ListenerRegistration and LocationRequest
 * chosen by LocationClient.doRequestUpdates and, when run, passes both with the task source to the
 * connected LocationServiceClient.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationRequestOperation implements com.google.android.gms.common.api.internal.RemoteCall {
   public final ListenerRegistration client;
   public final LocationRequest request;

   public LocationRequestOperation(ListenerRegistration client, LocationRequest request) {
      this.client = client;
      this.request = request;
   }

   @Override
   public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
      ListenerRegistration registration = this.client;
      LocationRequest locationRequest = this.request;
      LocationServiceClient locationClient = (LocationServiceClient) clientObject;
      TaskCompletionSource source = (TaskCompletionSource) sourceObject;
      com.google.android.gms.common.api.Api api = LocationClient.API;
      // The same registration object serves as the unregister call for this listener, so both
      // sides share one holder.
      locationClient.requestLocationUpdates(registration, locationRequest, source);
   }
}
