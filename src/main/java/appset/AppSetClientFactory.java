/*
 * Builds the connection object behind the AppSet API: the service framework calls buildClient and
 * gets an AppSetServiceClient tied to the given looper, settings and connection listeners.
 */
package appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class AppSetClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
  @Override
  public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
      ClientSettings clientSettings, Object object,
      com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks,
      com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
    com.google.android.gms.common.api.Api.ApiOptions.NoOptions options =
        (com.google.android.gms.common.api.Api.ApiOptions.NoOptions) object;
    // The options argument is not passed on; the client needs only the context, looper, settings
    // and the two listeners.
    return new AppSetServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}
