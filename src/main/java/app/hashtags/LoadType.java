package app.hashtags;

public enum LoadType {
    INITIAL,
    REFRESH,
    LOAD_MORE;

    /**
     * Built once from values(), in declaration order INITIAL, REFRESH, LOAD_MORE.
     */
    private static final o0Oo00o.OooO00o_2 entries = o0Oo00o.OooO0O0_2.OooO00o(values());
}
