/*
 * Base for local binder objects: it registers itself under a descriptor and screens each incoming
 * transaction by code before the subclass's handleTransaction sees it.
 */
package app.location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends Binder implements IInterface {
   protected CallbackStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags);

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above 16777215 go to Binder's own handling first, and only the ones it leaves
      // unhandled reach the subclass; lower codes must carry this descriptor's interface token.
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.handleTransaction(code, data, reply, flags);
   }
}
