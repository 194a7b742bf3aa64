/*
 * Holds a lazily created singleton guarded by the class lock, and reports whether developer
 * profiling is on by asking FeatureFlags for the mlkit-dev-profiling flag.
 */
package vision.logging;

public final class ProfilingConfig {
    private static ProfilingConfig instance;

    private ProfilingConfig() {
    }

    public static synchronized ProfilingConfig getInstance() {
        if (instance == null) {
            instance = new ProfilingConfig();
        }
        return instance;
    }

    public static final boolean isDevProfilingEnabled() {
        return FeatureFlags.isEnabled("mlkit-dev-profiling");
    }
}
