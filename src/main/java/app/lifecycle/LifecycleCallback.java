package app.lifecycle;

/**
 * Callback for {@link LifecycleDelegate#initialize(LifecycleCallback)} that is invoked as
 * soon as the delegate implementation is ready for use.
 */
public interface LifecycleCallback {
  /**
   * Called once the implementation exists; pending actions then run.
   */
  void onLifecycleReady(TranscribeResult delegateImpl);
}
