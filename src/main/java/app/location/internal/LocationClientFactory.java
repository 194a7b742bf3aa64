/*
 * Builds the LocationServiceClient that backs LocationClient.API, passing on the context, looper,
 * client settings and both connection callbacks.
 */
package app.location.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class LocationClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
   @Override
   public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
         Object options, com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks,
         com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
      // Options must be NoOptions, as both GoogleApi classes here pass; any other type fails this
      // cast.
      com.google.android.gms.common.api.Api.ApiOptions.NoOptions noOptions = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions) options;
      return new LocationServiceClient(context, looper, settings, connectionCallbacks, connectionFailedListener);
   }
}
