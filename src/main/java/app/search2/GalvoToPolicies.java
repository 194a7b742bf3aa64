package app.search2;

import com.galvoto.telegramclassifier.ClassificationLabel;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class GalvoToPolicies {
    public static final GalvoToPolicies INSTANCE = new GalvoToPolicies();
    /**
     * Ads policy: a 0.9 threshold set for the ADS label only, with 1 as its third argument.
     */
    public static final LabelThresholds adsPolicy =
            new LabelThresholds(
                    0.0f,
                    MapsKt.mapOf(
                            TuplesKt.to(
                                    ClassificationLabel.ADS, Float.valueOf(0.9f))),
                    1,
                    null);
    /**
     * Default policy: no per-label thresholds, with 3 as its third argument.
     */
    public static final LabelThresholds defaultPolicy = new LabelThresholds(0.0f, null, 3, null);

    private GalvoToPolicies() {}

    public final LabelThresholds getAdsPolicy() {
        return adsPolicy;
    }

    public final LabelThresholds getDefaultPolicy() {
        return defaultPolicy;
    }
}
