package app.voice;

import o0Oo00o.OooO00o_2;
import o0Oo00o.OooO0O0_2;

/**
 * Load lifecycle for a voice item, running from before loading through to success or error.
 */
public enum LoadState {
    BEFORE_LOADING,
    LOADING,
    SUCCESS,
    ERROR;

    private static final OooO00o_2 entries = OooO0O0_2.OooO00o(values());
}
