package app.location.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

import common.internal.api.Preconditions;
import location.FusedLocationApi;
import location.LocationCallback;

/**
 * Fused location client; every call goes through the shared API declaration.
 */
public final class LocationClient extends com.google.android.gms.common.api.OooO0Oo_2 implements FusedLocationApi {
   public static final com.google.android.gms.common.api.OooO00o_2 API;
   static final com.google.android.gms.common.api.OooO00o_2.OooO0oO clientBuilder;

   static {
      com.google.android.gms.common.api.OooO00o_2.OooO0oO key = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
      clientBuilder = key;
      API = new com.google.android.gms.common.api.OooO00o_2("LocationServices.API", new LocationClientFactory(), key);
   }

   public LocationClient(Context context) {
      super(context, API, com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO00o,
            com.google.android.gms.common.api.OooO0Oo_2.OooO00o_2.OooO0OO);
   }

   private final Task doRequestUpdates(LocationRequest request, com.google.android.gms.common.api.internal.OooOO0o_2 holder) {
      // The registration calls the client's oo000o method when a listener is registered.
      ListenerRegistration registration = new ListenerRegistration(this, holder, com.google.android.gms.internal.location.OooO::oo000o);
      LocationRequestOperation operation = new LocationRequestOperation(registration, request);
      // The same registration is used for both registering and unregistering, so clearing it
      // removes the right listener.
      return this.Oooo00O(com.google.android.gms.common.api.internal.OooOOo0_2.OooO00o().OooO0O0(operation).OooO0o0(registration)
            .OooO0o(holder).OooO0Oo(2436).OooO00o());
   }

   @Override
   public final Task removeLocationUpdates(LocationCallback callback) {
      // Removal uses the callback's class name as listener type, matching requestLocationUpdates,
      // so the key finds the registered listener. The result is reduced to null.
      return this.Oooo00o(com.google.android.gms.common.api.internal.OooOOO0_2.OooO0O0(callback, LocationCallback.class.getSimpleName()), 2418)
            .continueWith(Runnable::run, TaskResultContinuation.INSTANCE);
   }

   @Override
   public final Task requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
      // Without a looper the calling thread's looper is used; a thread with no looper fails here.
      if (looper == null) {
         looper = Looper.myLooper();
         Preconditions.checkNotNull(looper, "invalid null looper");
      }

      return this.doRequestUpdates(request,
            com.google.android.gms.common.api.internal.OooOOO0_2.OooO00o(callback, looper, LocationCallback.class.getSimpleName()));
   }

   @Override
   public final Task getLastLocation() {
      return this.Oooo000(com.google.android.gms.common.api.internal.OooOo0O_2.OooO00o().OooO0O0(LastLocationOperation.INSTANCE)
            .OooO0o0(2414).OooO00o());
   }
}
