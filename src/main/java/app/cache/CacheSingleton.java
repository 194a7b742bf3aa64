/*
 * Lazily creates one shared instance under the class lock, and offers clearAll, which empties
 * CacheStore's static map.
 */
package app.cache;

public final class CacheSingleton {
    private static CacheSingleton singleInstance;

    private CacheSingleton() {
    }

    public static synchronized CacheSingleton getInstance() {
        CacheSingleton cacheSingleton;
        synchronized (CacheSingleton.class) {
            // The first call creates the instance, and each later call returns that same object.
            if (singleInstance == null) {
                singleInstance = new CacheSingleton();
            }
            cacheSingleton = singleInstance;
        }
        return cacheSingleton;
    }

    public static void clearAll() {
        CacheStore.clear();
    }
}
