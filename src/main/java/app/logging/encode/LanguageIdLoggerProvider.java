/*
 * Static access point that creates one LanguageIdLoggerFactory on first use and asks it for a
 * logger per LoggingOptions.
 */
package app.logging.encode;

public abstract class LanguageIdLoggerProvider {
    private static LanguageIdLoggerFactory factory;

    /**
     * Both methods lock the class, so factory creation and lookups are serialized.
     */
    public static synchronized LanguageIdLogger getLogger(LoggingOptions options) {
        if (factory == null) {
            factory = new LanguageIdLoggerFactory(null);
        }
        return (LanguageIdLogger)factory.getOrCreate(options);
    }

    public static synchronized LanguageIdLogger getLoggerForLibrary(String libraryName) {
        // The preset builder enables firelog with event type 1, so loggers from this path send
        // protobuf through the transport.
        LoggingOptionsBuilder builder = LoggingOptions.forLibraryName(libraryName);
        LoggingOptions options = builder.build();
        return getLogger(options);
    }
}
