/*
 * Receiving-side dispatcher for ISessionProvider that maps transaction codes onto the abstract
 * methods. For each code it writes a no-exception header and then the result. Codes 1 to 4 are
 * handled, and any other code returns false so the transaction is reported as unhandled.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;
import app.lifecycle.ObjectWrapper;

public abstract class SessionProviderStub extends RemoteStub implements ISessionProvider {
   public SessionProviderStub() {
      super("com.google.android.gms.cast.framework.ISessionProvider");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Code 1 reads an app id and returns the session binder, 2 returns the availability flag as
      // 1 or 0, 3 returns the provider name, and 4 returns a fixed integer without reading any
      // input.
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               if (code != 4) {
                  return false;
               } else {
                  reply.writeNoException();
                  reply.writeInt(12451000);
                  return true;
               }
            } else {
               String providerName = this.getProviderName();
               reply.writeNoException();
               reply.writeString(providerName);
               return true;
            }
         } else {
            int available = this.isAvailable() ? 1 : 0;
            reply.writeNoException();
            reply.writeInt(available);
            return true;
         }
      } else {
         String appId = data.readString();
         ParcelHelper.enforceNoDataAvail(data);
         ObjectWrapper session = this.getSessionForApp(appId);
         reply.writeNoException();
         ParcelHelper.writeStrongInterface(reply, session);
         return true;
      }
   }
}
