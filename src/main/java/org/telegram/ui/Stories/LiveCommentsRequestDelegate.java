/*
 * Completes a sendGroupCallMessage request by routing its result to the static
 * LiveCommentsView.onSendMessageResponse. It passes the view, the request object, number,
 * randomId, callId and message captured at construction, then the response and error in that
 * order.
 */
package org.telegram.ui.Stories;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;

public final class LiveCommentsRequestDelegate implements RequestDelegate {
    public final LiveCommentsView liveCommentsView;
    public final TL_phone.sendGroupCallMessage request;
    public final int number;
    /**
     * randomId and callId are both long; keep their order the same in the constructor and in the
     * call in run, since swapping them would still compile.
     */
    public final long randomId;
    public final long callId;
    public final TLRPC.TL_textWithEntities message;

    public LiveCommentsRequestDelegate(LiveCommentsView liveCommentsView, TL_phone.sendGroupCallMessage request, int number, long randomId, long callId, TLRPC.TL_textWithEntities message) {
        this.liveCommentsView = liveCommentsView;
        this.request = request;
        this.number = number;
        this.randomId = randomId;
        this.callId = callId;
        this.message = message;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        LiveCommentsView.onSendMessageResponse(this.liveCommentsView, this.request, this.number, this.randomId, this.callId, this.message, response, error);
    }
}
