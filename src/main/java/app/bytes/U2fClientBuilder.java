package app.bytes;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/** Builds the client of the zero-party U2F API (service 115). */
public final class U2fClientBuilder extends Api.AbstractClientBuilder<Fido2Client, Api.ApiOptions.NoOptions> {
  @Override
  public Fido2Client buildClient(Context context, Looper looper, ClientSettings settings,
      Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    return new Fido2Client(context, looper, 115, "com.google.android.gms.fido.u2f.internal.zeroparty.IU2fZeroPartyService",
        "com.google.android.gms.fido.u2f.zeroparty.START", settings, callbacks, listener);
  }
}
