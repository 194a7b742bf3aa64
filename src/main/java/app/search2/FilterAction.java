package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Action to take on a filtered result: keep it, hide it, or rank it lower.
 */
public enum FilterAction {
    KEEP,
    HIDE,
    DOWNRANK;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
