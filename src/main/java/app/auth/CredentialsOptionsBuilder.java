/*
 * Mutable builder for CredentialsOptions that starts empty or copies an existing instance;
 * setLogSessionId returns the builder so calls can be chained.
 */
package app.auth;

public final class CredentialsOptionsBuilder
{
    protected Boolean forceSaveDialog = Boolean.FALSE;
    
    protected String logSessionId;
    
    public CredentialsOptionsBuilder() {
    }
    
    public final CredentialsOptionsBuilder setLogSessionId(final String s) {
        this.logSessionId = s;
        return this;
    }
    
    public CredentialsOptionsBuilder(final CredentialsOptions credentialsOptions) {
        CredentialsOptions.getConsumerPackage(credentialsOptions);
        // The copied boolean is autoboxed back into the Boolean field.
        this.forceSaveDialog = CredentialsOptions.isForceSaveDialog(credentialsOptions);
        this.logSessionId = CredentialsOptions.getLogSessionId(credentialsOptions);
    }
}
