/*
 * Turns a send-message request into a Task. It builds a SendMessageCall, hands it to the
 * GoogleApiClient through OooO0oO, and converts the pending result into a Task.
 */
package wearable.rpc;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import tasks.PendingResultTasks;

public final class WearableClient extends com.google.android.gms.wearable.OooO {

  final MessageApiImpl messageApi;

  public WearableClient(Context context, com.google.android.gms.common.api.GoogleApi.Settings listener) {
    super(context, listener);
    this.messageApi = new MessageApiImpl();
  }

  @Override
  public final Task OoooOOO(String nodeId, String path, byte[] data) {
    MessageApiImpl messageApi = this.messageApi;
    com.google.android.gms.common.api.GoogleApiClient apiClient = OooOoOO();
    // The lambda maps each result through OooOoO, so the Task yields the int request id rather
    // than the result object.
    return PendingResultTasks.toTask(apiClient.OooO0oO(new SendMessageCall(messageApi, apiClient, nodeId, path, data)),
        result -> ((com.google.android.gms.wearable.OooO0oo.OooO00o_2) result).OooOoO());
  }
}
