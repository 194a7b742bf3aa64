package app.location.internal;

import android.content.Context;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

import location.LocationSettingsClient;

/**
 * Settings client sharing the location API, so it uses the same connection setup.
 */
public final class SettingsClient extends com.google.android.gms.common.api.OooO0Oo_2 implements LocationSettingsClient {
   public SettingsClient(Context context) {
      super(context, LocationClient.API, com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO00o,
            com.google.android.gms.common.api.OooO0Oo_2.OooO00o_2.OooO0OO);
   }

   @Override
   public final Task checkLocationSettings(LocationSettingsRequest request) {
      return this.Oooo000(com.google.android.gms.common.api.internal.OooOo0O_2.OooO00o().OooO0O0(new LocationSettingsOperation(request))
            .OooO0o0(2426).OooO00o());
   }
}
