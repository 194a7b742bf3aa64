package com.lanmerex.common;

import org.telegram.messenger.AndroidUtilities;

/** Sizes given in dp, turned into pixels of the screen. */
public final class AutoSizeEtx {

    private AutoSizeEtx() {
    }

    public static int dp(float value) {
        return AndroidUtilities.dp(value);
    }

    public static int dp(int value) {
        return AndroidUtilities.dp(value);
    }

    public static int dp2(float value) {
        return AndroidUtilities.dp2(value);
    }

    public static float dpf2(float value) {
        return AndroidUtilities.dpf2(value);
    }

    public static float dpf2(int value) {
        return AndroidUtilities.dpf2(value);
    }
}
