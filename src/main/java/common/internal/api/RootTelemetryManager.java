/*
 * Process-wide holder of the current RootTelemetryConfiguration. getInstance lazily creates one
 * shared manager under a class lock. setConfiguration stores a configuration only if its version
 * is higher than the stored one, while null resets to a fixed default.
 */
package common.internal.api;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryManager
{
    private static final RootTelemetryConfiguration DEFAULT_CONFIGURATION;
    private static RootTelemetryManager instance;
    private RootTelemetryConfiguration configuration;
    
    static {
        // Fallback stored when setConfiguration receives null.
        DEFAULT_CONFIGURATION = new RootTelemetryConfiguration(0, false, false, 0, 0);
    }
    
    private RootTelemetryManager() {
    }
    
    public static RootTelemetryManager getInstance() {
        synchronized (RootTelemetryManager.class) {
            if (RootTelemetryManager.instance == null) {
                RootTelemetryManager.instance = new RootTelemetryManager();
            }
            return RootTelemetryManager.instance;
        }
    }
    
    public RootTelemetryConfiguration getConfiguration() {
        // Returns null until setConfiguration has been called once.
        return this.configuration;
    }
    
    public final synchronized void setConfiguration(final RootTelemetryConfiguration configuration) {
        // Null resets to the default unconditionally and bypasses the version check.
        if (configuration == null) {
            this.configuration = RootTelemetryManager.DEFAULT_CONFIGURATION;
            return;
        }
        // Equal versions do not replace: with version 3 stored, another version 3 is ignored and
        // only 4 or higher is taken.
        final RootTelemetryConfiguration current = this.configuration;
        // Only a newer configuration replaces the stored one.
        if (current != null && current.getVersion() >= configuration.getVersion()) {
            return;
        }
        this.configuration = configuration;
    }
}
