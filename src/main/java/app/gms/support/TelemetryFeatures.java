/*
 * Declares the client telemetry feature at version 1 and a one-element array containing it.
 */
package app.gms.support;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);

    public static final Feature[] telemetryFeatures = new Feature[]{
            telemetryFeature
    };
}
