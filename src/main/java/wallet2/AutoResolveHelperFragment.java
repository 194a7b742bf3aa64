/*
 * Headless fragment that waits for a tracked Task and turns its outcome into an activity result
 * for the stored request code. onCreate finds the tracker by the call id in its arguments, and
 * onResume registers with it so a finished task is delivered right away. onPause and
 * onSaveInstanceState detach it, so nothing is delivered while the fragment is not resumed. finish
 * removes the fragment and runs at most once, guarded by delivered, which survives recreation
 * through the saved state.
 */
package wallet2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelperFragment
extends Fragment {
  private int requestCode;
  private AutoResolveCallTracker tracker;
  boolean delivered;

  static void finishWithTask(AutoResolveHelperFragment autoResolveHelperFragment, Task task) {
    autoResolveHelperFragment.finish(task);
  }

  private final void finish(Task task) {
    if (!this.delivered) {
      this.delivered = true;
      Activity activity = this.getActivity();
      activity.getFragmentManager().beginTransaction().remove((Fragment)this).commit();
      if (task != null) {
        AnalyticsSession.deliverTaskResult(activity, this.requestCode, task);
        return;
      }
      // With no task it reports result code 0, RESULT_CANCELED, with an empty Intent.
      AnalyticsSession.deliverActivityResult(activity, this.requestCode, 0, new Intent());
    }
  }

  private final void detachTracker() {
    AutoResolveCallTracker autoResolveCallTracker = this.tracker;
    if (autoResolveCallTracker != null) {
      autoResolveCallTracker.unregister(this);
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.requestCode = this.getArguments().getInt("requestCode");
    // The id is looked up only when the stored timestamp equals the current AnalyticsSession
    // value. Otherwise tracker stays null and onResume sends a canceled result.
    if (AnalyticsSession.initializationElapsedRealtime != this.getArguments().getLong("initializationElapsedRealtime")) {
      this.tracker = null;
    } else {
      int n = this.getArguments().getInt("resolveCallId");
      this.tracker = (AutoResolveCallTracker)AutoResolveCallTracker.pendingRequests.get(n);
    }
    boolean bl = false;
    if (bundle != null && bundle.getBoolean("delivered")) {
      bl = true;
    }
    this.delivered = bl;
  }

  @Override
  public final void onPause() {
    super.onPause();
    this.detachTracker();
  }

  @Override
  public final void onResume() {
    super.onResume();
    AutoResolveCallTracker autoResolveCallTracker = this.tracker;
    if (autoResolveCallTracker != null) {
      autoResolveCallTracker.register(this);
      return;
    }
    if (Log.isLoggable((String)"AutoResolveHelper", (int)5)) {
      Log.w((String)"AutoResolveHelper", (String)"Sending canceled result for garbage collected task!");
    }
    this.finish(null);
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putBoolean("delivered", this.delivered);
    this.detachTracker();
  }
}
