package app.search2;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Username lookup failures: invalid username, flood wait, or any other error.
 */
enum UsernameError {
    USERNAME_INVALID,
    FLOOD_WAIT,
    OTHER;

    private static final OooO00o_2 $ENTRIES = OooO0O0_2.OooO00o(values());
}
