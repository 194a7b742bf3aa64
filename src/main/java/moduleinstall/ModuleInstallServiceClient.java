package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/** The connection to the module install service of Google Play services (service 308). */
public final class ModuleInstallServiceClient extends GmsClient<IInterface> {
  ModuleInstallServiceClient(Context context, Looper looper, ClientSettings settings,
      ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    super(context, looper, 308, settings, callbacks, listener);
  }

  @Override
  protected IInterface createServiceInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(ModuleInstallServiceProxy.DESCRIPTOR);
    return local instanceof ModuleInstallServiceProxy ? local : new ModuleInstallServiceProxy(binder);
  }

  @Override
  protected String getServiceDescriptor() {
    return ModuleInstallServiceProxy.DESCRIPTOR;
  }

  @Override
  protected String getStartServiceAction() {
    return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
  }

  @Override
  public int getMinApkVersion() {
    return 17895000;
  }

  @Override
  protected boolean getUseDynamicLookup() {
    return true;
  }

  @Override
  public boolean usesClientTelemetry() {
    return true;
  }

  @Override
  public Feature[] getApiFeatures() {
    return new Feature[] {ModuleInstallApiClient.MODULE_INSTALL};
  }
}
