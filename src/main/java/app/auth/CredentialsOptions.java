/*
 * Immutable option set for the credentials API, built from a CredentialsOptionsBuilder and
 * exportable as a Bundle. Equality and hashing use the save-dialog flag and the log session id.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

import common.internal.api.ObjectUtils;

public final class CredentialsOptions implements Api.ApiOptions
{
    public static final CredentialsOptions DEFAULT;
    
    private final String consumerPackage;
    
    private final boolean forceSaveDialog;
    
    private final String logSessionId;
    
    static {
        // DEFAULT comes from a fresh builder, so it has forceSaveDialog false and a null
        // logSessionId.
        DEFAULT = new CredentialsOptions(new CredentialsOptionsBuilder());
    }
    
    public CredentialsOptions(final CredentialsOptionsBuilder credentialsOptionsBuilder) {
        this.consumerPackage = null;
        // This unboxes the builder's Boolean, which the builder starts at FALSE.
        this.forceSaveDialog = credentialsOptionsBuilder.forceSaveDialog;
        this.logSessionId = credentialsOptionsBuilder.logSessionId;
    }
    
    /**
     * These static package-level accessors let the builder's copy constructor read the private
     * fields.
     */
    static String getConsumerPackage(final CredentialsOptions credentialsOptions) {
        return credentialsOptions.consumerPackage;
    }
    
    static String getLogSessionId(final CredentialsOptions credentialsOptions) {
        return credentialsOptions.logSessionId;
    }
    
    static boolean isForceSaveDialog(final CredentialsOptions credentialsOptions) {
        return credentialsOptions.forceSaveDialog;
    }
    
    public final Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // The consumer package key is always written, and its value is always null.
        bundle.putString("consumer_package", null);
        bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
        bundle.putString("log_session_id", this.logSessionId);
        return bundle;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof CredentialsOptions && ObjectUtils.equal(null, null) && this.forceSaveDialog == ((CredentialsOptions)o).forceSaveDialog && ObjectUtils.equal(this.logSessionId, ((CredentialsOptions)o).logSessionId));
    }
    
    @Override
    public final int hashCode() {
        // This hashes the same values equals compares, so equal options hash alike; for example,
        // two instances with false and "s1" are equal and share one hash.
        return ObjectUtils.hash(null, this.forceSaveDialog, this.logSessionId);
    }
}
