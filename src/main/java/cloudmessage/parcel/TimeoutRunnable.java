/*
 * When run, fails the held task with an IOException whose message is TIMEOUT, logging a warning
 * only if that call actually completed the task.
 */
package cloudmessage.parcel;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {
  public final TaskCompletionSource taskSource;

  public TimeoutRunnable(TaskCompletionSource source) {
    this.taskSource = source;
  }

  @Override
  public final void run() {
    IOException tE = new IOException("TIMEOUT");
    if (taskSource.trySetException(tE)) {
      Log.w("Rpc", "No response");
    }
  }
}
