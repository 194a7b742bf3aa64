/*
 * Callback contract that reports an int status and exposes its session as an ObjectWrapper.
 */
package app.cast.session;

import android.os.IInterface;
import app.lifecycle.ObjectWrapper;

public interface StatusCallback2 extends IInterface {
   ObjectWrapper getSession();

   void notifyStatus(int status);
}
