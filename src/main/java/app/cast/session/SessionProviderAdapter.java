/*
 * Exposes a SessionProvider through the ISessionProvider binder contract by forwarding each call
 * to it.
 */
package app.cast.session;

import app.lifecycle.ObjectWrapper;

final class SessionProviderAdapter extends SessionProviderStub {
   final SessionProvider provider;

   /**
    * The second argument is ignored and not stored.
    */
   SessionProviderAdapter(app.cast.session.SessionProvider provider, app.cast.session.SessionProviderBase unused) {
      this.provider = provider;
   }

   @Override
   public final ObjectWrapper getSessionForApp(String appId) {
       CastSession2 session = provider.createSession(appId);
       // A null session from createSession is returned as a null wrapper, so getWrappedObject is
       // never called on null.
       if (session == null) {
           return null;
       }
       return session.getWrappedObject();
   }

    @Override
    public final String getProviderName() {
        return provider.getAppId();
    }

   @Override
   public final boolean isAvailable() {
      return this.provider.isSessionRecoverable();
   }
}
