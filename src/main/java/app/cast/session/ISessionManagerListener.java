/*
 * Callback contract for session lifecycle events, each carrying the affected session as an
 * ObjectWrapper plus a reason, error code, session id or flag. TypedSessionManagerListener
 * implements it by unwrapping and type-filtering each session, and getWrappedSession returns an
 * object wrapped the same way.
 */
package app.cast.session;

import android.os.IInterface;
import app.lifecycle.ObjectWrapper;

public interface ISessionManagerListener extends IInterface {
   void onSessionSuspended(ObjectWrapper session, int reason);

   void onSessionStarting(ObjectWrapper session);

   void onSessionResuming(ObjectWrapper session, String sessionId);

   void onSessionEnding(ObjectWrapper session);

   void onSessionStarted(ObjectWrapper session, String sessionId);

   void onSessionResumeFailed(ObjectWrapper session, int error);

   void onSessionStartFailed(ObjectWrapper session, int error);

   void onSessionEnded(ObjectWrapper session, int error);

   void onSessionResumed(ObjectWrapper session, boolean wasSuspended);

   ObjectWrapper getWrappedSession();
}
