/*
 * Options object without data: every instance equals every other, and hashCode depends on the
 * class alone.
 */
package auth.identity;

import com.google.android.gms.common.api.Api;

import common.internal.api.ObjectUtils;

public final class SignInNoOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SignInNoOptions;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(SignInNoOptions.class);
    }
}
