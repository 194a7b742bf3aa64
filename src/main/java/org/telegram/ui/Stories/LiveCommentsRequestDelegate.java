package org.telegram.ui.Stories;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;

/**
 * Callback for a sendGroupCallMessage request. It keeps the request and its message so the
 * response can be matched back to what was sent.
 */
public final class LiveCommentsRequestDelegate implements RequestDelegate {
    public final LiveCommentsView liveCommentsView;
    public final TL_phone.sendGroupCallMessage request;
    public final int number;
    public final long firstId;
    public final long secondId;
    public final TLRPC.TL_textWithEntities message;

    public LiveCommentsRequestDelegate(LiveCommentsView liveCommentsView, TL_phone.sendGroupCallMessage request, int number, long firstId, long secondId, TLRPC.TL_textWithEntities message) {
        this.liveCommentsView = liveCommentsView;
        this.request = request;
        this.number = number;
        this.firstId = firstId;
        this.secondId = secondId;
        this.message = message;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // The original request object is passed back together with the response or error. Both
        // response and error arrive here, and the handler decides how to treat them.
        LiveCommentsView.onSendMessageResponse(this.liveCommentsView, this.request, this.number, this.firstId, this.secondId, this.message, response, error);
    }
}
