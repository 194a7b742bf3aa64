/*
 * Shared stateless continuation that turns a task's Bundle result into a CloudMessage built from
 * its notification_data Intent, or null when that entry is absent.
 */
package cloudmessage.parcel;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NotificationTaskContinuation implements Continuation {
  public static final NotificationTaskContinuation INSTANCE = new NotificationTaskContinuation();

  private NotificationTaskContinuation() {
  }

  @Override
  public final Object then(Task task) {
    // getResult throws if the task failed, so a failure propagates instead of producing a message.
    Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
    if (intent != null) {
      return new CloudMessage(intent);
    }
    return null;
  }
}
