package app.search.bot;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Outcome of adding an item: newly added, restored, already active, or refused because the limit
 * was reached.
 */
public enum AddResult {
    ADDED,
    RESTORED,
    DUPLICATE_ACTIVE,
    LIMIT_REACHED;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
