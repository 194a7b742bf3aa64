package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import app.appset.AppSetFeatures;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * An implementation of {link GmsClient} to provide appSet service. This client can be used to
 * create a connection and perform RPCs to AppSet Service.
 */
public final class AppSetServiceClient extends com.google.android.gms.common.internal.GmsClient {
  /**
   * @param context The Android applicationContext.
   * @param looper The looper that the services apis will be called from.
   * @param clientSettings Settings related to this client.
   * @param connectionCallbacks Some callbacks for connection state changes.
   * @param connectionFailedListener Some callbacks for connection failure events.
   */
  protected AppSetServiceClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks,
      com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
    // 300 is passed as the client's service identifier to the base class.
    super(
        context,
        looper,
        300,
        clientSettings,
        connectionCallbacks,
        connectionFailedListener);
  }

  // Service interface descriptor.
  @Override
  protected final String getServiceDescriptor() {
    // Must match the token the proxy writes, or the service will reject requests.
    return "com.google.android.gms.appset.internal.IAppSetService";
  }

  // Minimum services version.
  @Override
  public final int getMinApkVersion() {
    // Same minimum version that AppSetClient checks before issuing a call; keep the two equal.
    return 212800000;
  }

  // Wraps the binder in the service proxy, reusing a local instance if present.
  @Override
  protected final IInterface createServiceInterface(IBinder iBinder) {
    // A null binder yields no interface rather than a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
    // Only an in-process object of the proxy type is reused; anything else gets wrapped in a new
    // proxy.
    if (iInterface instanceof AppSetServiceProxy) {
      return iInterface;
    }
    return new AppSetServiceProxy(iBinder);
  }

  @Override
  protected final boolean getUseDynamicLookup() {
    return true;
  }

  // Action used to start the service.
  @Override
  protected final String getStartServiceAction() {
    // The service is bound through this intent action.
    return "com.google.android.gms.appset.service.START";
  }

  // Features of the AppSet API.
  @Override
  public final Feature[] getApiFeatures() {
    // Advertised features; the call in AppSetClient requires APP_SET_ID among them.
    return AppSetFeatures.FEATURES;
  }

  @Override
  public final boolean usesClientTelemetry() {
    return true;
  }
}
