/*
 * Completes a task from a settings check: on a successful status the task gets a
 * LocationSettingsResponse wrapping the result, otherwise it fails with an ApiException built from
 * the status.
 */
package app.location.internal;

import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import location.LocationSettingsResponse;

final class SettingsResultCallback extends SettingsCallbackStub {
   final TaskCompletionSource source;

   SettingsResultCallback(TaskCompletionSource source) {
      this.source = source;
   }

   @Override
   public final void onSettingsResult(LocationSettingsResult result) {
      com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(result.getStatus(), new LocationSettingsResponse(result), this.source);
   }
}
