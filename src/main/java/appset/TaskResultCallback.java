/*
 * Completes the pending AppSet ID task when the service calls back, turning the reply payload into
 * an AppSetIdInfo.
 */
package appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Invoke this callback to set result for task, if success, return valid {@link AppSetIdInfo}. */
final class TaskResultCallback extends AppSetIdListenerBase {
  final TaskCompletionSource taskSource;

  TaskResultCallback(AppSetClient client, TaskCompletionSource source) {
    this.taskSource = source;
  }

  @Override
  public final void onResult(Status status, zzc params) {
    AppSetIdInfo appSetIdInfo = null;
    // With a null payload the info stays null, and TaskUtil is handed the status with no result.
    if (params != null) {
      appSetIdInfo = new AppSetIdInfo(params.zzb(), params.zza());
    }
    TaskUtil.setResultOrApiException(status, appSetIdInfo, this.taskSource);
  }
}
