package com.google.android.gms.internal.cast;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

import cast.client.TagLogger;
import app.cast.session.AppVisibilityListenerStub;
import app.lifecycle.ObjectWrapper;
import wrappers.ObjectWrappers;

/**
 * Maintains the app's foreground/background state and forwards each change to the registered
 * listeners.
 */
public final class AppVisibilityMonitor extends AppVisibilityListenerStub {
  private static final TagLogger logger = new TagLogger("AppVisibilityProxy");

  /** Stores the current value of foreground/background state. */
  private int state = STATE_FOREGROUND;

  /** listeners that are interested in getting notified of changes in app state. */
  public final Set<VisibilityListener> listeners =
      Collections.synchronizedSet(new HashSet<>());

  public AppVisibilityMonitor() {}

  @Override
  public ObjectWrapper getWrappedObject() {
    return ObjectWrappers.wrap(this);
  }

  @Override
  public void onAppEnteredBackground() {
    logger.info("onAppEnteredBackground");
    // The state is updated before listeners run, so a listener calling isInBackground already sees
    // the new value.
    state = STATE_BACKGROUND;
    // Pass the call to all interested listeners.
    for (VisibilityListener listener : listeners) {
      listener.onEnteredBackground();
    }
  }

  @Override
  public void onAppEnteredForeground() {
    logger.info("onAppEnteredForeground");
    // As above, the state changes before any listener is told.
    state = STATE_FOREGROUND;
    // Pass the call to all interested listeners.
    for (VisibilityListener listener : listeners) {
      listener.onEnteredForeground();
    }
  }

  /**
   * Starts as foreground, so isInBackground returns false until the first background call arrives.
   */
  static final int STATE_FOREGROUND = 1;
  static final int STATE_BACKGROUND = 2;

  /** Returns whether the app is currently in background. */
  public boolean isInBackground() {
    return state == STATE_BACKGROUND;
  }
}
