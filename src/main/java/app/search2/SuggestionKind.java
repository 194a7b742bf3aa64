package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Where a suggestion comes from: recommended, custom, or built in.
 */
public enum SuggestionKind {
    RECOMMENDED,
    CUSTOM,
    BUILT_IN;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
