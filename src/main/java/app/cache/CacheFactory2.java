package app.cache;

import vision.logging.LibraryOptions;
import vision.logging.MlKitLogger;

public abstract class CacheFactory2 {
    private static CacheCreator cacheInstance;

    public static synchronized MlKitLogger getCommonCache(String str) {
        // The argument is ignored; every call returns the cache configured as "common".
        return getCache(LibraryOptions.create("common").build());
    }

    public static synchronized MlKitLogger getCache(LibraryOptions cacheConfig) {
        // Created lazily on first call; synchronized methods keep a single creator.
        if (cacheInstance == null) {
            cacheInstance = new CacheCreator(null);
        }
        return (MlKitLogger) cacheInstance.getOrCreate(cacheConfig);
    }
}
