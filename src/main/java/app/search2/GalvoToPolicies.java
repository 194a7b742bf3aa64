package app.search2;

import com.galvoto.telegramclassifier.ClassificationLabel;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class GalvoToPolicies {
    public static final GalvoToPolicies INSTANCE = new GalvoToPolicies();
    /**
     * Ads policy: a 0.9 threshold set for the ADS label only, the default threshold for the rest.
     */
    public static final LabelThresholds adsPolicy =
            new LabelThresholds(
                    0.86f,
                    MapsKt.mapOf(
                            TuplesKt.to(
                                    ClassificationLabel.ADS, Float.valueOf(0.9f))));
    /**
     * Default policy: no per-label thresholds, the default threshold for every label.
     */
    public static final LabelThresholds defaultPolicy = new LabelThresholds();

    private GalvoToPolicies() {}

    public final LabelThresholds getAdsPolicy() {
        return adsPolicy;
    }

    public final LabelThresholds getDefaultPolicy() {
        return defaultPolicy;
    }
}
