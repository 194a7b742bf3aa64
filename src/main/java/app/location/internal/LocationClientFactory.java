package app.location.internal;

import android.content.Context;
import android.os.Looper;

import common.internal.api.ClientSettings;

/**
 * Builds the location client for the location API; the options are cast to the no-options type, so
 * other option types fail with ClassCastException.
 */
final class LocationClientFactory extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
   @Override
   public final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0Oo(Context context, Looper looper, ClientSettings settings,
         Object options, com.google.android.gms.common.api.internal.OooO0o_2 connectionCallbacks,
         com.google.android.gms.common.api.internal.OooOOOO_2 connectionFailedListener) {
      com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO0O0_2 noOptions = (com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO0O0_2) options;
      return new com.google.android.gms.internal.location.OooO(context, looper, settings, connectionCallbacks, connectionFailedListener);
   }
}
