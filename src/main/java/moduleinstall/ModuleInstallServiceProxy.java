package moduleinstall;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

/** IModuleInstallService, called through its binder; the answers come to the callbacks. */
public final class ModuleInstallServiceProxy extends RemoteProxy implements ModuleInstallServiceInterface {
  static final String DESCRIPTOR = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";

  ModuleInstallServiceProxy(IBinder binder) {
    super(binder, DESCRIPTOR);
  }

  /** Transaction 1: are the requested features' modules on the device. */
  public void areModulesAvailable(ModuleInstallCallbacks callbacks, ApiFeatureRequest request) throws RemoteException {
    Parcel data = obtainRequest();
    ParcelHelper.writeStrongInterface(data, callbacks);
    ParcelHelper.writeParcelable(data, request);
    transactOneway(1, data);
  }

  /** Transaction 2: installs the requested features' modules; the listener hears of progress. */
  public void installModules(ModuleInstallCallbacks callbacks, ApiFeatureRequest request, IInterface listener)
      throws RemoteException {
    Parcel data = obtainRequest();
    ParcelHelper.writeStrongInterface(data, callbacks);
    ParcelHelper.writeParcelable(data, request);
    ParcelHelper.writeStrongInterface(data, listener);
    transactOneway(2, data);
  }
}
