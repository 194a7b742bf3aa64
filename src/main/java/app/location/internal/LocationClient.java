/*
 * Fused location entry point built on GoogleApi. It defines the API whose clients
 * LocationClientFactory creates, and registers location callbacks through paired register and
 * unregister operations. It also removes callbacks by listener key and reads the last location.
 * Registration and removal must use the same key, derived from the callback and the
 * LocationCallback simple name.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.RegistrationMethods;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

import common.internal.api.Preconditions;
import location.FusedLocationApi;
import location.LocationCallback;

public final class LocationClient extends com.google.android.gms.common.api.GoogleApi implements FusedLocationApi {
   public static final com.google.android.gms.common.api.Api API;
   static final com.google.android.gms.common.api.Api.ClientKey clientBuilder;

   static {
      // One ClientKey is shared by API and the clientBuilder field; SettingsClient reuses API, so
      // both APIs resolve to the same client type.
      com.google.android.gms.common.api.Api.ClientKey key = new com.google.android.gms.common.api.Api.ClientKey();
      clientBuilder = key;
      API = new com.google.android.gms.common.api.Api("LocationServices.API", new LocationClientFactory(), key);
   }

   public LocationClient(Context context) {
      super(context, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
            com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   private final Task doRequestUpdates(LocationRequest request, com.google.android.gms.common.api.internal.ListenerHolder holder) {
      // The registration calls the client's removeLocationUpdates when the listener is unregistered.
      ListenerRegistration registration = new ListenerRegistration(this, holder, LocationServiceClient::removeLocationUpdates);
      LocationRequestOperation operation = new LocationRequestOperation(registration, request);
      // LocationRequestOperation performs the registration and ListenerRegistration the
      // unregistration, both tied to the same holder.
      return this.doRegisterEventListener(RegistrationMethods.builder().register(operation).unregister(registration)
            .withHolder(holder).setMethodKey(2436).build());
   }

   @Override
   public final Task removeLocationUpdates(LocationCallback callback) {
      // The key must match the one built in requestLocationUpdates; continueWith runs inline on
      // the completing thread, and TaskResultContinuation turns the result into null.
      return this.doUnregisterEventListener(com.google.android.gms.common.api.internal.ListenerHolders.createListenerKey(callback, LocationCallback.class.getSimpleName()), 2418)
            .continueWith(Runnable::run, TaskResultContinuation.INSTANCE);
   }

   @Override
   public final Task requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
      // A null looper means the calling thread's looper; Looper.myLooper is null on a thread
      // without one, and that null goes to the check.
      if (looper == null) {
         looper = Looper.myLooper();
         Preconditions.checkNotNull(looper, "invalid null looper");
      }

      return this.doRequestUpdates(request,
            com.google.android.gms.common.api.internal.ListenerHolders.createListenerHolder(callback, looper, LocationCallback.class.getSimpleName()));
   }

   @Override
   public final Task getLastLocation() {
      return this.doRead(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(LastLocationOperation.INSTANCE)
            .setMethodKey(2414).build());
   }
}
