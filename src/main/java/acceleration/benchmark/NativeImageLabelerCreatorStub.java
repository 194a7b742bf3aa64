/*
 * Turns a raw IBinder into a LabelerRemoteService. A null binder yields null, and a same-process
 * object that implements the interface is returned as is. Any other binder is wrapped in a
 * LabelerCreatorProxy.
 */
package acceleration.benchmark;

import android.os.IBinder;
import android.os.IInterface;

public abstract class NativeImageLabelerCreatorStub extends BinderStub implements LabelerRemoteService {
  public static LabelerRemoteService asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    }
    // Prefer the in-process implementation; otherwise wrap the remote binder in a proxy.
    IInterface intf = obj.queryLocalInterface("com.google.android.gms.vision.label.internal.client.INativeImageLabelerCreator");
    if (intf instanceof LabelerRemoteService) {
      return (LabelerRemoteService) intf;
    }
    return new LabelerCreatorProxy(obj);
  }
}
