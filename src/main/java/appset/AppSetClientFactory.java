package appset;

import android.content.Context;
import android.os.Looper;

import common.internal.api.ClientSettings;

final class AppSetClientFactory extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
  @Override
  public final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0Oo(Context context, Looper looper,
      ClientSettings clientSettings, Object object,
      com.google.android.gms.common.api.internal.OooO0o_2 connectionCallbacks,
      com.google.android.gms.common.api.internal.OooOOOO_2 connectionFailedListener) {
    // The cast fails fast if the API was registered with another options type.
    com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO0O0_2 options =
        (com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO0O0_2) object;
    // Options are cast but unused; the client gets only context, looper, settings and callbacks.
    return new AppSetServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}
