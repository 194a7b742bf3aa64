/*
 * Read-only view of the logging options, with a factory that returns a preset builder.
 */
package vision.logging;

public abstract class LibraryOptions {
    public abstract String getLibraryName();

    public abstract boolean isEnableFirelog();

    public abstract int getFirelogEventType();

    /**
     * The factory presets Firelog to enabled and the event type to 1, so build() succeeds unless
     * libraryName is null.
     */
    public static LibraryOptionsBuilder create(final String libraryName) {
        final AutoLibraryOptionsBuilder autoLibraryOptionsBuilder = new AutoLibraryOptionsBuilder();
        autoLibraryOptionsBuilder.setLibraryName(libraryName);
        autoLibraryOptionsBuilder.setEnableFirelog(true);
        autoLibraryOptionsBuilder.setFirelogEventType(1);
        return autoLibraryOptionsBuilder;
    }
}
