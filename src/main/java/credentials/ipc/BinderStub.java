/*
 * Base for local binder objects. It registers itself under a descriptor and lets Binder answer
 * codes above LAST_CALL_TRANSACTION. It verifies the interface token on the rest and passes
 * unhandled calls to handleTransaction.
 */
package credentials.ipc;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
   protected BinderStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   private boolean checkInterface(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code > 16777215) {
         return super.onTransact(code, data, reply, flags);
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
         // False here means the token matched and the call still needs the subclass.
         return false;
      }
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   protected void checkNoUnreadData(Parcel data) {
      int unread = data.dataAvail();
      if (unread > 0) {
         // The prefix is 45 characters, so an unread size of 8 makes a 46-character message.
         StringBuilder message = new StringBuilder(String.valueOf(unread).length() + 45);
         message.append("Parcel data not fully consumed, unread size: ").append(unread);
         throw new BadParcelableException(message.toString());
      }
   }

   protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags);

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return this.checkInterface(code, data, reply, flags) ? true : this.handleTransaction(code, data, reply, flags);
   }
}
