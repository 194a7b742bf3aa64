/*
 * Exposes the fixed array of Play Services features given at construction through
 * OptionalModuleApi.
 */
package app.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;

/**
 * Provides the Play Services features it was created with.
 *
 */
public final class OptionalFeaturesProvider implements OptionalModuleApi {

    public final Feature[] features;

    public OptionalFeaturesProvider(Feature[] features) {
        this.features = features;
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        Feature[] defaultFeatures = OptionalModuleUtils.EMPTY_FEATURES;
        // Returns the stored array itself, so callers and this provider share one array.
        return this.features;
    }
}
