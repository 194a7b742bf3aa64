package app.cache;

public abstract class CacheFactory2 {
    private static CacheCreator cacheInstance;

    public static synchronized Cache getCommonCache(String str) {
        // The argument is ignored; every call returns the cache configured as "common".
        return getCache(CacheConfig.named("common").build());
    }

    public static synchronized Cache getCache(CacheConfig cacheConfig) {
        // Created lazily on first call; synchronized methods keep a single creator.
        if (cacheInstance == null) {
            cacheInstance = new CacheCreator(null);
        }
        return (Cache) cacheInstance.getOrCreate(cacheConfig);
    }
}
