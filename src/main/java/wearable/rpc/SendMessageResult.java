/*
 * Immutable pairing of a Status with an int request id, which OooOoO returns. It is the result
 * type of a send-message call.
 */
package wearable.rpc;

import com.google.android.gms.common.api.Status;

public final class SendMessageResult implements com.google.android.gms.wearable.OooO0oo.OooO00o_2 {
  private final Status status;
  private final int requestId;

  public SendMessageResult(Status status, int requestId) {
    this.status = status;
    this.requestId = requestId;
  }

  @Override
  public final int OooOoO() {
    return this.requestId;
  }

  @Override
  public final Status getStatus() {
    return this.status;
  }
}
