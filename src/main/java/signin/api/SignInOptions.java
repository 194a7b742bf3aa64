/*
 * Immutable sign-in options used as Api options; every instance holds the same fixed field values,
 * and equality and hashing are written against those fixed values rather than the fields.
 */
package signin.api;

import common.internal.api.ObjectUtils;

public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    /**
     * Shared instance used wherever no specific sign-in options are supplied.
     */
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean forceRefresh;
    private final boolean serverAuthRequested;
    private final String accountName;
    private final boolean idTokenRequested;
    private final boolean requestEmail;
    private final String serverClientId;
    private final String hostedDomain;
    /**
     * The time fields are boxed Long, so they can hold null, which is the value every instance
     * stores.
     */
    private final Long startTime;
    private final Long endTime;

    // The arguments are ignored; every instance carries the default values.
    SignInOptions(boolean forceRefresh, boolean serverAuthRequested, String accountName, boolean idTokenRequested, String serverClientId, String hostedDomain, boolean requestEmail, Long startTime, Long endTime, AbstractSignIn abstractSignIn) {
        this.forceRefresh = false;
        this.serverAuthRequested = false;
        this.accountName = null;
        this.idTokenRequested = false;
        this.requestEmail = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.startTime = null;
        this.endTime = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns true without reading any fields.
        if (obj == this) {
            return true;
        }
        // Any object that is not a SignInOptions, including null, is unequal.
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        boolean otherForceRefresh = ((SignInOptions) obj).forceRefresh;
        // The result comes from comparisons of constant null arguments, not from either instance's
        // fields.
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        Boolean falseValue = Boolean.FALSE;
        // The hashed array is a fixed list of constants matching the stored defaults, so the
        // result does not depend on which instance is hashed.
        return ObjectUtils.hash(new Object[]{falseValue, falseValue, null, falseValue, falseValue, null, null, null, null});
    }
}
