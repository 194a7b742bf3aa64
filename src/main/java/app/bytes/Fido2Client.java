package app.bytes;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/** The connection to a FIDO service of Google Play services (FIDO2 or U2F). */
public final class Fido2Client extends GmsClient<IInterface> {
  private final String descriptor;
  private final String action;

  Fido2Client(Context context, Looper looper, int serviceId, String descriptor, String action,
      ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    super(context, looper, serviceId, settings, callbacks, listener);
    this.descriptor = descriptor;
    this.action = action;
  }

  @Override
  protected IInterface createServiceInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(descriptor);
    return local != null ? local : new Fido2Service(binder);
  }

  @Override
  protected String getServiceDescriptor() {
    return descriptor;
  }

  @Override
  protected String getStartServiceAction() {
    return action;
  }

  @Override
  public int getMinApkVersion() {
    return 13000000;
  }
}
