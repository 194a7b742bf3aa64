package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Content categories, kept one-to-one with the classifier labels by CategoryMapper.
 */
public enum ContentCategory {
    SAFE,
    ADS,
    POLITICS,
    CHILD,
    NSFW,
    VIOLENCE;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
