package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Session phases, ordered with the handshake before the query.
 */
enum SessionStep {
    START_HANDSHAKE,
    SEARCH_QUERY;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
