package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Reply binding goes through these states in order: waiting for the request, waiting for the
 * reply, then bound.
 */
enum ReplyState {
    AWAITING_REQUEST_MESSAGE,
    AWAITING_REPLY_MESSAGE,
    REPLY_BOUND;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
