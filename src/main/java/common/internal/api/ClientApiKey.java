/*
 * Options value for a telemetry client, identified only by an optional API name. The builder
 * collects the name, toBundle writes it under the key "api", and equals and hashCode compare
 * nothing but that name.
 */
package common.internal.api;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

public class ClientApiKey implements Api.ApiOptions
{
    /**
     * Built with no name, so its bundle is empty and it equals every other nameless key.
     */
    public static final ClientApiKey DEFAULT_FEATURE;
    private final String apiName;
    
    static {
        DEFAULT_FEATURE = builder().build();
    }
    
    ClientApiKey(final String apiName, final ApiSpec apiSpec) {
        this.apiName = apiName;
    }
    
    public static Builder builder() {
        return new Builder(null);
    }
    
    public final Bundle toBundle() {
        final Bundle bundle = new Bundle();
        final String apiName = this.apiName;
        // A null name leaves the bundle empty rather than storing a null string.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof ClientApiKey && ObjectUtils.equal(this.apiName, ((ClientApiKey)o).apiName));
    }
    
    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.apiName);
    }
    
    public static class Builder
    {
        private String apiName;
        
        Builder(final ApiOptions apiOptions) {
        }
        
        public ClientApiKey build() {
            return new ClientApiKey(this.apiName, null);
        }
        
        public Builder setApiName(final String apiName) {
            this.apiName = apiName;
            return this;
        }
    }
}
