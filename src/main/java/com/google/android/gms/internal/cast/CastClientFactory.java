/*
 * Session provider whose launch query comes from the cast options and which builds a fresh cast
 * session for each requested session id. Each session gets the shared options and callbacks plus
 * its own media session manager. Recoverability is read straight from the options.
 */
package com.google.android.gms.internal.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import app.cast.CastMediaSessionManager;
import app.cast2.CastAppUrls;
import app.cast.session.CastSession;
import session.Session;
import app.cast.session.SessionProvider;

/** Session provider that creates a {@link CastSession} for each requested session id. */
public final class CastClientFactory extends SessionProvider {
  private final CastOptions castOptions;
  private final ClientCallbacks callbacks;

  public CastClientFactory(
      Context context, CastOptions castOptions, ClientCallbacks callbacks) {
    // If castOptions.o0000OO0() is empty, the query is built from o0000O0O() alone; otherwise the
    // namespaces are included as well.
    super(
        context,
        castOptions.o0000OO0().isEmpty()
            ? CastAppUrls.buildLaunchQuery(castOptions.o0000O0O())
            : CastAppUrls.buildLaunchQueryWithNamespaces(
                castOptions.o0000O0O(), castOptions.o0000OO0()));
    this.castOptions = castOptions;
    this.callbacks = callbacks;
  }

  @Override
  public Session createSession(String sessionId) {
    // Each call creates a new CastSession and a new CastMediaSessionManager, so sessions never
    // share a manager.
    return new CastSession(
        getContext(),
        getAppId(),
        sessionId,
        castOptions,
        callbacks,
        new CastMediaSessionManager(getContext(), castOptions, callbacks));
  }

  @Override
  public boolean isSessionRecoverable() {
    return castOptions.o000OO();
  }
}
