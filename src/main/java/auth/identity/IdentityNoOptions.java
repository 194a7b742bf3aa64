package auth.identity;

import com.google.android.gms.common.api.OooO00o_2;

import common.internal.api.ObjectUtils;

/**
 * Options marker with no fields, so every instance must be equal and hash alike.
 */
public final class IdentityNoOptions implements OooO00o_2.OooO0Oo_2 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IdentityNoOptions;
    }

    @Override
    public final int hashCode() {
        // Hashes the class, matching equals, which ignores state.
        return ObjectUtils.hash(IdentityNoOptions.class);
    }
}
