/*
 * Turns a send-message response into a SendMessageResult. The response's code becomes a Status,
 * and the result is delivered once through PendingResultHolder.
 */
package wearable.rpc;

import com.google.android.gms.wearable.internal.zzhc;

final class ResponseCallback extends PendingResultHolder
{
    public ResponseCallback(com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }
    
    @Override
    public final void onSendMessageResponse(final zzhc response) {
        // OooOOOO is the status code and OooOOOo is passed along unchanged.
        this.deliverResult(new SendMessageResult(StatusHelper.statusFromCode(response.OooOOOO), response.OooOOOo));
    }
}
