package auth.identity;

import com.google.android.gms.common.api.OooO00o_2;

import common.internal.api.ObjectUtils;

/**
 * Options marker with no fields; all instances are equal.
 */
public final class SignInNoOptions implements OooO00o_2.OooO0Oo_2 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SignInNoOptions;
    }

    @Override
    public final int hashCode() {
        // Class-based hash keeps it consistent with equals.
        return ObjectUtils.hash(SignInNoOptions.class);
    }
}
