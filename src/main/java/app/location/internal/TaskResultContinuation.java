/*
 * Stateless continuation that ignores the previous task and returns null, so
 * LocationClient.removeLocationUpdates yields a task of null.
 */
package app.location.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskResultContinuation implements Continuation {
   public static final TaskResultContinuation INSTANCE = new TaskResultContinuation();

   private TaskResultContinuation() {
   }

   @Override
   public final Object then(Task task) {
      com.google.android.gms.common.api.Api api = LocationClient.API;
      return null;
   }
}
