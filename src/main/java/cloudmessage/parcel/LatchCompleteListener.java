/*
 * Counts the given latch down once whenever a task completes, successfully or not, so a thread
 * awaiting the latch can resume.
 */
package cloudmessage.parcel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchCompleteListener implements OnCompleteListener {
  public final CountDownLatch latch;

  public LatchCompleteListener(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public final void onComplete(Task task) {
    latch.countDown();
  }
}
