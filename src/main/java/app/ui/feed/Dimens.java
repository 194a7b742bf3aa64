package app.ui.feed;

import com.lanmerex.common.AutoSizeEtx;

/**
 * Static helpers that forward to AutoSizeEtx, so feed code converts dp sizes through one place.
 */
public abstract class Dimens {

    public static final int dp(int i) {
        return AutoSizeEtx.dp(i);
    }

    public static final int dp(float f) {
        return AutoSizeEtx.dp(f);
    }

    public static final float dpFloat(int i) {
        return AutoSizeEtx.dpf2(i);
    }

    public static final float dpFloat(float f) {
        return AutoSizeEtx.dpf2(f);
    }

}
