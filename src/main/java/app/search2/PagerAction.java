package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Actions of the result pager, including filter and validation alongside the page moves.
 */
public enum PagerAction {
    PREVIOUS_PAGE,
    NEXT_PAGE,
    LATEST,
    FILTER,
    VALIDATION;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
