package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Which responder produced a reply: the bot or the fallback.
 */
public enum ResponderType {
    BOT,
    FALLBACK;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
