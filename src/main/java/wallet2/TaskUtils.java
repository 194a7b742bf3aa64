package wallet2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a wallet call's task from the service's answer. */
public final class TaskUtils {
  private TaskUtils() {
  }

  /**
   * A success sets the result; a failure sets an ApiException, resolvable where the status carries a
   * resolution (AnalyticsSession.resolveTask then starts it).
   */
  public static void completeTask(Status status, Object result, TaskCompletionSource taskSource) {
    TaskUtil.setResultOrApiException(status, result, taskSource);
  }
}
