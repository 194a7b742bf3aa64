/*
 * Callback contract a session exposes across the binder: lifecycle events arrive as Bundles, and
 * it reports a timestamp and a wrapped session handle.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;
import app.lifecycle.ObjectWrapper;

public interface ISessionProxy extends IInterface {
   void onStart(Bundle bundle);

   void onEnd(Bundle bundle);

   void onResume(Bundle bundle);

   void onSuspendChanged(boolean suspended);

   void onSuspend(Bundle bundle);

   void onStartFailed(Bundle bundle);

   long getSessionTimestamp();

   ObjectWrapper getSessionHandle();
}
