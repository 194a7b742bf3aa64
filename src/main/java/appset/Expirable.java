package appset;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A pending call with a deadline (-1 for none); TimeoutChecker fails it once the deadline has passed. */
abstract class Expirable {
  private final TaskCompletionSource<?> callback;

  Expirable(TaskCompletionSource<?> callback) {
    this.callback = callback;
  }

  abstract long getDeadline();

  static TaskCompletionSource<?> getCallback(Expirable target) {
    return target.callback;
  }

  static void onExpired(TaskCompletionSource<?> callback) {
    callback.trySetException(new DeadlineException("Deadline exceeded"));
  }
}
