package app.bytes;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/** Builds the client of the FIDO2 API (service 148). */
public final class Fido2ClientBuilder extends Api.AbstractClientBuilder<Fido2Client, Api.ApiOptions.NoOptions> {
  @Override
  public Fido2Client buildClient(Context context, Looper looper, ClientSettings settings,
      Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    return new Fido2Client(context, looper, 148, Fido2Service.DESCRIPTOR,
        "com.google.android.gms.fido.fido2.regular.START", settings, callbacks, listener);
  }
}
