package cast.client;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared constants; the six keys are distinct instances, so each compares unequal to the others.
 */
public abstract class CastConstants {

    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO FIRST = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO SECOND = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO THIRD = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO FOURTH = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO FIFTH = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    public static final com.google.android.gms.common.api.OooO00o_2.OooO0oO SIXTH = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    static {
        // Reading this field forces CastUtils to initialize whenever this class does.
        int i = CastUtils.VALUE;
    }
}
