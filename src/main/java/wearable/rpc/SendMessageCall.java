/*
 * Wraps one send-message request as a callback-driven API call. The constructor captures the node
 * id, path and payload, and doExecute forwards them to the wearable service over Binder.
 * createFailedResult builds the result used when the call does not complete.
 */
package wearable.rpc;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class SendMessageCall extends TypedResultCallback {
  final String nodeId;
  final String path;
  final byte[] data;

  SendMessageCall(MessageApiImpl messageApiImpl, com.google.android.gms.common.api.GoogleApiClient apiClient, String nodeId, String path, byte[] data) {
    super(apiClient);
    this.nodeId = nodeId;
    this.path = path;
    this.data = data;
  }

  @Override
  protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
    // A failed send reports request id -1 together with the failure status.
    return new SendMessageResult(status, -1);
  }

  @Override
  protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient client) throws RemoteException {
    WearableClient2 wearableClient2 = (WearableClient2) client;
    String nodeId = this.nodeId;
    String path = this.path;
    byte[] data = this.data;
    ((WearableServiceProxy) wearableClient2.getService()).sendMessage(new ResponseCallback(this), nodeId, path, data);
  }
}
