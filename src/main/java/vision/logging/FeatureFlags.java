/*
 * Answers whether a named feature is enabled, first touching the profiling configuration
 * singleton.
 */
package vision.logging;

import java.util.HashMap;
import java.util.Map;

abstract class FeatureFlags {
    private static final Map FLAGS = new HashMap();

    static boolean isEnabled(String str) {
        ProfilingConfig.getInstance();
        return Boolean.parseBoolean("");
    }
}
