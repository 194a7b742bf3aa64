package safetynet.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder for incoming SafetyNet callbacks. It checks the interface token of each transaction
 * and hands the transaction over to {@link #dispatchTransaction}.
 */
public abstract class CallbackBinderBase extends Binder implements IInterface {
  /**
   * The descriptor is always the fixed callbacks name, and the interfaceToken argument is ignored.
   */
  protected CallbackBinderBase(String interfaceToken) {
    attachInterface(this, "com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
  }

  @Override
  public final IBinder asBinder()
  {
    return this;
  }

  protected abstract boolean dispatchTransaction(int transactionCode, Parcel in, Parcel out, int flags);

  @Override
  public final boolean onTransact(int transactionCode, Parcel in, Parcel out, int flags) throws RemoteException {
    // Codes above 0xFFFFFF are left to Binder first (system transactions such as pings). Any that
    // Binder does not handle fall through to dispatch without an interface check.
    if (transactionCode > 16777215) {
      if (super.onTransact(transactionCode, in, out, flags)) {
        return true;
      }
    }
    else
      in.enforceInterface(getInterfaceDescriptor());

    return dispatchTransaction(transactionCode, in, out, flags);
  }
}
