/*
 * Receiving-side ISessionProxy implementation that relays each binder callback to a CastSession2.
 * The relay pairs are fixed: onStart to onEnding, onEnd to onEnded, onResume to onStarted,
 * onSuspendChanged to onResumeStateChanged, onSuspend to onSuspended and onStartFailed to
 * onResumed.
 */
package app.cast.session;

import android.os.Bundle;
import app.lifecycle.ObjectWrapper;
import app.lifecycle.ObjectWrapperImpl;

final class SessionProxyAdapter extends SessionProxyStub {
   final CastSession2 listener;

   /**
    * The ConnectionBase argument is ignored.
    */
   SessionProxyAdapter(CastSession2 session, ConnectionBase unused) {
      this.listener = session;
   }

   @Override
   public final void onStart(Bundle bundle) {
      this.listener.onEnding(bundle);
   }

   @Override
   public final void onEnd(Bundle bundle) {
      this.listener.onEnded(bundle);
   }

   @Override
   public final void onResume(Bundle bundle) {
      this.listener.onStarted(bundle);
   }

   @Override
   public final void onSuspendChanged(boolean suspended) {
      this.listener.onResumeStateChanged(suspended);
   }

   @Override
   public final void onSuspend(Bundle bundle) {
      this.listener.onSuspended(bundle);
   }

   @Override
   public final void onStartFailed(Bundle bundle) {
      this.listener.onResumed(bundle);
   }

   @Override
   public final long getSessionTimestamp() {
      return this.listener.getSessionTime();
   }

   @Override
   public final ObjectWrapper getSessionHandle() {
      // The handle is the session object wrapped by ObjectWrapperImpl, not this adapter.
      return ObjectWrapperImpl.wrap(this.listener);
   }
}
