package app.cache;

import vision.logging.LibraryOptions;
import vision.logging.MlKitLogger;

public abstract class CacheFactory2 {
    private static CacheCreator loggerCreator;

    public static synchronized MlKitLogger getCommonLogger(String libraryName) {
        // The argument is ignored; every call returns the logger for the options created as "common".
        return getLogger(LibraryOptions.create("common").build());
    }

    public static synchronized MlKitLogger getLogger(LibraryOptions libraryOptions) {
        // Created lazily on first call; synchronized methods keep a single creator.
        if (loggerCreator == null) {
            loggerCreator = new CacheCreator(null);
        }
        return (MlKitLogger) loggerCreator.getOrCreate(libraryOptions);
    }
}
