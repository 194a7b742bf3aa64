/*
 * Pairs a running Task with the helper fragment that hands its result back to an activity. track
 * gives each call a rising id, stores it in a shared static map, arms a timeout on the main-thread
 * handler and listens for completion. The fragment later finds the tracker by that id and
 * registers with it. Delivery happens once both the completed task and a fragment are present, in
 * either order.
 */
package wallet2;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

import wallet.WalletHandler;

final class AutoResolveCallTracker
implements OnCompleteListener, Runnable {
  static final Handler mainHandler = new WalletHandler(Looper.getMainLooper());
  /**
   * Keyed by request id. An entry leaves on delivery or on timeout, and after that a fragment
   * looking up the id gets null.
   */
  static final SparseArray pendingRequests = new SparseArray(2);
  private static final AtomicInteger requestIdCounter = new AtomicInteger();
  private AutoResolveHelperFragment fragment;
  int requestId;
  private Task task;

  public static AutoResolveCallTracker track(Task task) {
    AutoResolveCallTracker autoResolveCallTracker = new AutoResolveCallTracker();
    // incrementAndGet makes the first call's id 1.
    autoResolveCallTracker.requestId = requestIdCounter.incrementAndGet();
    pendingRequests.put(autoResolveCallTracker.requestId, (Object)autoResolveCallTracker);
    mainHandler.postDelayed((Runnable)autoResolveCallTracker, AnalyticsSession.getResolveTimeoutMillis());
    task.addOnCompleteListener(autoResolveCallTracker);
    return autoResolveCallTracker;
  }

  // Hands the result over only once both the task has completed and a fragment is attached.
  private final void tryDeliver() {
    if (this.task != null && this.fragment != null) {
      pendingRequests.delete(this.requestId);
      // Cancels the pending timeout, which is no longer needed once the result is being handed
      // over.
      mainHandler.removeCallbacks((Runnable)this);
      AutoResolveHelperFragment autoResolveHelperFragment = this.fragment;
      if (autoResolveHelperFragment != null) {
        AutoResolveHelperFragment.finishWithTask(autoResolveHelperFragment, this.task);
      }
    }
  }

  public final void unregister(AutoResolveHelperFragment autoResolveHelperFragment) {
    if (this.fragment == autoResolveHelperFragment) {
      this.fragment = null;
    }
  }

  public final void register(AutoResolveHelperFragment autoResolveHelperFragment) {
    this.fragment = autoResolveHelperFragment;
    this.tryDeliver();
  }

  @Override
  public final void onComplete(Task task) {
    this.task = task;
    this.tryDeliver();
  }

  // Forgets the pending call once its time has run out.
  @Override
  public final void run() {
    pendingRequests.delete(this.requestId);
  }
}
