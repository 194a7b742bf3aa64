package playservices;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

/**
 * IModuleInstallService of the Play-services stand-in: the device's Play services carries every
 * optional module, so an availability check (call 1) says available and an install (call 2) says
 * that the modules are already installed (session 0).
 */
final class ModuleInstallService extends ServiceBinder {
  static final int ID = 308;
  private static final String CALLBACKS = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks";

  ModuleInstallService(Context context) {
    super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    IBinder callbacks = data.readStrongBinder();
    read(data, ApiFeatureRequest.CREATOR);
    if (code == 1) {
      answer(callbacks, CALLBACKS, 1, ok(), new ModuleAvailabilityResponse(true, ModuleAvailabilityResponse.AvailabilityStatus.STATUS_ALREADY_AVAILABLE));
    } else if (code == 2) {
      data.readStrongBinder();
      answer(callbacks, CALLBACKS, 2, ok(), new ModuleInstallResponse(0, true));
    } else {
      return false;
    }
    return true;
  }
}
