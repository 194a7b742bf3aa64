/*
 * A Runnable whose run() does nothing; it serves as the cleanup action for the cleaner's own
 * registration.
 */
package app.core;

public final class NoOpRunnable implements Runnable {
  @Override
  public final void run() {
  }
}
