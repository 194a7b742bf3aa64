package app.hashtags;

public enum MediaType2 {
    PHOTO,
    VIDEO_COVER,
    VIDEO_THUMB;

    /**
     * Built once from values(), so it holds all three constants in declaration order.
     */
    private static final o0Oo00o.OooO00o_2 entries = o0Oo00o.OooO0O0_2.OooO00o(values());
}
