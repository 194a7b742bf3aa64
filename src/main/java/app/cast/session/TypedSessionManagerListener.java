/*
 * Adapts binder session-manager events to a SessionListener. Each callback unwraps its
 * ObjectWrapper, keeps the object only if it is an instance of the configured class, and passes it
 * on cast to CastSession2 with the other arguments unchanged. Events for other types, for a null
 * unwrap result or with no listener set are dropped silently, and nothing is returned to the
 * caller.
 */
package app.cast.session;

import app.lifecycle.ObjectWrapper;
import app.lifecycle.ObjectWrapperImpl;

// Forwards session events only for sessions of the expected class.
public final class TypedSessionManagerListener extends SessionManagerListenerStub {
   /**
    * May be null; every callback checks it and then does nothing.
    */
   private final SessionListener listener;
   /**
    * Raw Class used both for the isInstance filter and for Class.cast; the result is then cast
    * again to CastSession2 before delivery.
    */
   private final Class sessionClass;

   /**
    * Neither argument is checked; a null sessionClass fails with a NullPointerException at the
    * first event.
    */
   public TypedSessionManagerListener(SessionListener listener, Class sessionClass) {
      this.listener = listener;
      this.sessionClass = sessionClass;
   }

   @Override
   public final void onSessionSuspended(ObjectWrapper wrapped, int reason) {
      // The unwrapped object is kept untyped until the class check, so an object of any
      // other type is filtered out here.
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      // isInstance is false for null, so an empty wrapper or a null unwrap result is dropped here
      // as well.
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            // The session is cast twice, first by sessionClass and then to CastSession2; the
            // reason is passed through unchanged.
            target.onSessionSuspended((CastSession2)this.sessionClass.cast(session), reason);
            return;
         }
      }

   }

   @Override
   public final void onSessionStarting(ObjectWrapper wrapped) {
      // Each remaining callback repeats the same unwrap, filter, null-listener check and forward,
      // differing only in the listener method and the extra argument.
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            target.onSessionStarting((CastSession2)this.sessionClass.cast(session));
            return;
         }
      }

   }

   @Override
   public final void onSessionResuming(ObjectWrapper wrapped, String sessionId) {
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            // sessionId is forwarded as given, null included.
            target.onSessionResuming((CastSession2)this.sessionClass.cast(session), sessionId);
            return;
         }
      }

   }

   @Override
   public final void onSessionEnding(ObjectWrapper wrapped) {
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            target.onSessionEnding((CastSession2)this.sessionClass.cast(session));
            return;
         }
      }

   }

   @Override
   public final void onSessionStarted(ObjectWrapper wrapped, String sessionId) {
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            target.onSessionStarted((CastSession2)this.sessionClass.cast(session), sessionId);
            return;
         }
      }

   }

   @Override
   public final void onSessionResumeFailed(ObjectWrapper wrapped, int error) {
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            // Error codes pass through untouched; this class does not interpret them.
            target.onSessionResumeFailed((CastSession2)this.sessionClass.cast(session), error);
            return;
         }
      }

   }

   @Override
   public final void onSessionStartFailed(ObjectWrapper wrapped, int error) {
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            target.onSessionStartFailed((CastSession2)this.sessionClass.cast(session), error);
            return;
         }
      }

   }

   @Override
   public final void onSessionEnded(ObjectWrapper wrapped, int error) {
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            target.onSessionEnded((CastSession2)this.sessionClass.cast(session), error);
            return;
         }
      }

   }

   @Override
   public final void onSessionResumed(ObjectWrapper wrapped, boolean wasSuspended) {
      Object session = ObjectWrapperImpl.unwrap(wrapped);
      if (this.sessionClass.isInstance(session)) {
         SessionListener target = this.listener;
         if (target != null) {
            target.onSessionResumed((CastSession2)this.sessionClass.cast(session), wasSuspended);
            return;
         }
      }

   }

   @Override
   public final ObjectWrapper getWrappedSession() {
      // Wraps the listener, not a session, so the returned handle identifies the SessionListener
      // this object forwards to.
      return ObjectWrapperImpl.wrap(this.listener);
   }
}
