package app.cast.session;

import android.os.Bundle;
import android.os.Parcel;
import app.lifecycle.ObjectWrapper;
import com.google.android.gms.internal.cast.OooOo_2;
import com.google.android.gms.internal.cast.Oooo0o_2;

/**
 * Binder stub for ISessionProxy; the codes here must match the caller's.
 */
public abstract class SessionProxyStub extends OooOo_2 implements ISessionProxy {
   public SessionProxyStub() {
      super("com.google.android.gms.cast.framework.ISessionProxy");
   }

   @Override
   protected final boolean o00OOoo(int code, Parcel data, Parcel reply, int flags) {
      // Every handled code writes its reply header; unknown codes return false.
      switch(code) {
      case 1:
         ObjectWrapper handle = this.getSessionHandle();
         reply.writeNoException();
         Oooo0o_2.OooO0o0(reply, handle);
         return true;
      case 2:
         // Each Bundle case reads the Bundle and checks that the parcel is finished before the
         // callback runs, so a malformed parcel never reaches it.
         Bundle startBundle = (Bundle)Oooo0o_2.OooO00o(data, Bundle.CREATOR);
         Oooo0o_2.OooO0O0(data);
         this.onStart(startBundle);
         reply.writeNoException();
         return true;
      case 3:
         Bundle endBundle = (Bundle)Oooo0o_2.OooO00o(data, Bundle.CREATOR);
         Oooo0o_2.OooO0O0(data);
         this.onEnd(endBundle);
         reply.writeNoException();
         return true;
      case 4:
         // Code 4 reads its boolean from the data parcel, not from a Bundle.
         boolean suspended = Oooo0o_2.OooO0o(data);
         Oooo0o_2.OooO0O0(data);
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
         // Code 6 answers with the same constant int as the provider stub's code 4.
         reply.writeInt(12451000);
         return true;
      // Code 7 calls onStartFailed and code 8 calls onResume; these are not in method-declaration
      // order.
      case 7:
         Bundle startFailedBundle = (Bundle)Oooo0o_2.OooO00o(data, Bundle.CREATOR);
         Oooo0o_2.OooO0O0(data);
         this.onStartFailed(startFailedBundle);
         reply.writeNoException();
         return true;
      case 8:
         Bundle resumeBundle = (Bundle)Oooo0o_2.OooO00o(data, Bundle.CREATOR);
         Oooo0o_2.OooO0O0(data);
         this.onResume(resumeBundle);
         reply.writeNoException();
         return true;
      case 9:
         Bundle suspendBundle = (Bundle)Oooo0o_2.OooO00o(data, Bundle.CREATOR);
         Oooo0o_2.OooO0O0(data);
         this.onSuspend(suspendBundle);
         reply.writeNoException();
         return true;
      default:
         return false;
      }
   }
}
