package com.google.android.gms.internal.cast;

/** Implementation of the network listener that never sends notifications. */
public final class NoOpNetworkListener implements NetworkChangeListener {
  /**
   * Does nothing, so constructing it has no effect.
   */
  @Override
  public void refresh() {}
}
