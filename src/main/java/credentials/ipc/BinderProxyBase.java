/*
 * Client-side proxy base: subclasses stamp request parcels with the interface descriptor and send
 * them through transact, a synchronous call that waits for the reply and rethrows remote
 * exceptions.
 */
package credentials.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BinderProxyBase implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected BinderProxyBase(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return this.binder;
   }

   protected Parcel createRequestParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   /**
    * Both parcels are recycled afterwards, even on failure, so callers must not touch data again;
    * checked exceptions escape through sneakyThrow undeclared.
    */
   protected void transact(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();
         try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as RemoteException without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
