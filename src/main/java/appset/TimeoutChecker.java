package appset;

/** Runs the target's expiry callback once its deadline has passed. */
final class TimeoutChecker implements Runnable {
  final Expirable target;
  TimeoutChecker(Expirable target, Clock2 clock) {
    this.target = target;
  }

  @Override
  public final void run() {
    // A deadline of -1 means none is set, so the check is skipped.
    long deadline = target.getDeadline();
    if (deadline != -1L) {
      // Fires only when strictly past the deadline; it does not reschedule itself.
      if (com.google.android.gms.common.util.DefaultClock.getInstance().currentTimeMillis() > deadline) {
        Expirable.onExpired(Expirable.getCallback(target));
      }
    }
  }
}
