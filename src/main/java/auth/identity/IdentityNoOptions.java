/*
 * Options object without data: any two instances are equal, and the hash depends only on the
 * class.
 */
package auth.identity;

import com.google.android.gms.common.api.Api;

import common.internal.api.ObjectUtils;

public final class IdentityNoOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IdentityNoOptions;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(IdentityNoOptions.class);
    }
}
