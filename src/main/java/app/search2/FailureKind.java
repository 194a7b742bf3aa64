package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Failure cause: a timeout, or an error during execution.
 */
public enum FailureKind {
    TIMEOUT,
    EXECUTION;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
