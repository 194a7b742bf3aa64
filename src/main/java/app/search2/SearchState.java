package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Lifecycle of a search: running from idle, through searching, to a result, a timeout, a failure,
 * or closed.
 */
public enum SearchState {
    IDLE,
    SEARCHING,
    RESULT_READY,
    TIMEOUT,
    FAILED,
    CLOSED;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
