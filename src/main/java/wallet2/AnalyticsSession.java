package wallet2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Resolves a wallet task for an activity: the task's outcome comes back to the activity's
 * onActivityResult under the request code, through AutoResolveHelperFragment, which survives the
 * activity's recreation while the task runs.
 */
public final class AnalyticsSession {
  /** The result code of a task that failed; the Intent holds its Status under EXTRA_STATUS. */
  public static final int RESULT_ERROR = 1;
  public static final String EXTRA_RESULT = "com.google.android.gms.wallet.AutoResolveHelper.result";
  public static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

  /** Tells a fragment restored in a new process from one of this process. */
  static final long initializationElapsedRealtime = SystemClock.elapsedRealtime();

  private AnalyticsSession() {
  }

  /** How long a task's outcome waits for its fragment before it is dropped. */
  static long getResolveTimeoutMillis() {
    return 10 * 60 * 1000L;
  }

  public static void resolveTask(Task task, Activity activity, int requestCode) {
    AutoResolveCallTracker tracker = AutoResolveCallTracker.track(task);
    Bundle arguments = new Bundle();
    arguments.putInt("requestCode", requestCode);
    arguments.putInt("resolveCallId", tracker.requestId);
    arguments.putLong("initializationElapsedRealtime", initializationElapsedRealtime);
    AutoResolveHelperFragment fragment = new AutoResolveHelperFragment();
    fragment.setArguments(arguments);
    activity.getFragmentManager().beginTransaction()
        .add(fragment, "AutoResolveHelper" + tracker.requestId).commit();
  }

  /**
   * A resolvable failure starts its resolution; otherwise the result (RESULT_OK), the failure's
   * Status (RESULT_ERROR) or a cancellation goes back to the activity.
   */
  static void deliverTaskResult(Activity activity, int requestCode, Task task) {
    if (activity.isFinishing()) {
      return;
    }
    Exception failure = task.getException();
    if (failure instanceof ResolvableApiException) {
      try {
        ((ResolvableApiException) failure).startResolutionForResult(activity, requestCode);
      } catch (IntentSender.SendIntentException e) {
        Log.e("AutoResolveHelper", "Error starting the resolution", e);
      }
      return;
    }
    Intent data = new Intent();
    int resultCode = Activity.RESULT_CANCELED;
    if (task.isSuccessful()) {
      resultCode = Activity.RESULT_OK;
      if (task.getResult() instanceof Parcelable) {
        data.putExtra(EXTRA_RESULT, (Parcelable) task.getResult());
      }
    } else if (failure instanceof ApiException) {
      resultCode = RESULT_ERROR;
      ApiException apiException = (ApiException) failure;
      data.putExtra(EXTRA_STATUS, new Status(apiException.getStatusCode(), apiException.getMessage()));
    }
    deliverActivityResult(activity, requestCode, resultCode, data);
  }

  static void deliverActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    PendingIntent pending = activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT);
    if (pending == null) {
      return;
    }
    try {
      pending.send(resultCode);
    } catch (PendingIntent.CanceledException e) {
      Log.w("AutoResolveHelper", "Exception sending pending result", e);
    }
  }
}
