/*
 * Keeps one static HashMap for the package, emptied by clear.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

abstract class CacheStore {
    private static final Map cache = new HashMap();

    static void clear() {
        cache.clear();
    }
}
