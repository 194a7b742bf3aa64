package app.hashtags;

public enum QueryMode {
    NORMAL,
    SEARCH;

    /**
     * Built once from values(), so it holds NORMAL then SEARCH.
     */
    private static final o0Oo00o.OooO00o_2 entries = o0Oo00o.OooO0O0_2.OooO00o(values());
}
