/*
 * Static helpers that pass a value to AutoSizeEtx. The dp overloads return an int from
 * AutoSizeEtx.dp, and the dpFloat overloads return a float from dpf2.
 */
package app.ui.feed;

import com.lanmerex.common.AutoSizeEtx;

public abstract class Dimens {

    public static final int dp(int value) {
        return AutoSizeEtx.dp(value);
    }

    public static final int dp(float value) {
        return AutoSizeEtx.dp(value);
    }

    public static final float dpFloat(int value) {
        return AutoSizeEtx.dpf2(value);
    }

    public static final float dpFloat(float value) {
        return AutoSizeEtx.dpf2(value);
    }

}
