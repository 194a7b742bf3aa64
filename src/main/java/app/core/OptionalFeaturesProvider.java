package app.core;

import com.google.android.gms.common.Feature;

/**
 * Provides the Play Services features it was created with.
 *
 */
public final class OptionalFeaturesProvider implements com.google.android.gms.common.api.OooO0o_2 {

    public final Feature[] features;

    public OptionalFeaturesProvider(Feature[] features) {
        this.features = features;
    }

    @Override
    public final Feature[] OooO00o() {
        // The holder's features are read but never returned; only the array given to the
        // constructor is.
        Feature[] defaultFeatures = FeatureHolder.FEATURES;
        return this.features;
    }
}
