/*
 * Receiving-side dispatcher for ISessionProxy that maps codes 1 to 9 onto its abstract methods and
 * writes a no-exception header before any result. Codes that carry input read it first and call
 * ParcelHelper.enforceNoDataAvail before the method runs, so argument parsing finishes before any
 * callback starts. Unknown codes return false.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Bundle;
import android.os.Parcel;
import app.lifecycle.ObjectWrapper;

public abstract class SessionProxyStub extends RemoteStub implements ISessionProxy {
   public SessionProxyStub() {
      super("com.google.android.gms.cast.framework.ISessionProxy");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
      case 1:
         ObjectWrapper handle = this.getSessionHandle();
         reply.writeNoException();
         ParcelHelper.writeStrongInterface(reply, handle);
         return true;
      case 2:
         // Bundle arguments are read with Bundle.CREATOR through ParcelHelper; codes 3, 7, 8 and 9
         // repeat the same pattern.
         Bundle startBundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onStart(startBundle);
         reply.writeNoException();
         return true;
      case 3:
         Bundle endBundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onEnd(endBundle);
         reply.writeNoException();
         return true;
      case 4:
         boolean suspended = ParcelHelper.readBoolean(data);
         ParcelHelper.enforceNoDataAvail(data);
         this.onSuspendChanged(suspended);
         reply.writeNoException();
         return true;
      case 5:
         long timestamp = this.getSessionTimestamp();
         reply.writeNoException();
         reply.writeLong(timestamp);
         return true;
      case 6:
         reply.writeNoException();
         // Code 6 answers with a fixed integer and reads nothing from the request.
         reply.writeInt(12451000);
         return true;
      case 7:
         // Code 7 goes to onStartFailed and code 8 to onResume; the codes do not follow lifecycle
         // order, so any new or changed code must be checked against the sending side.
         Bundle startFailedBundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onStartFailed(startFailedBundle);
         reply.writeNoException();
         return true;
      case 8:
         Bundle resumeBundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onResume(resumeBundle);
         reply.writeNoException();
         return true;
      case 9:
         Bundle suspendBundle = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         this.onSuspend(suspendBundle);
         reply.writeNoException();
         return true;
      default:
         return false;
      }
   }
}
