package acceleration.benchmark;

/**
 * Abstract options holding the library name, the Firelog flag and the Firelog event type.
 */
public abstract class LabelerOptions {
    /**
     * Returns a builder preset with the image labeling library name, Firelog
     * enabled and event type 1. The argument is ignored.
     */
    public static LabelerOptionsBuilder create(final String libraryName) {
        // After these four calls, build() on the returned builder cannot hit the missing-property
        // exception.
        DefaultLabelerOptionsBuilder builder = new DefaultLabelerOptionsBuilder();
        builder.setLibraryName("play-services-mlkit-image-labeling");
        builder.setEnableFirelog(true);
        builder.setFirelogEventType(1);
        return builder;
    }

    /**
     * Name of the library these options belong to.
     */
    public abstract String getLibraryName();

    /**
     * Whether Firelog is enabled.
     */
    public abstract boolean isEnableFirelog();

    /**
     * The event type to be reported in Firelog.
     */
    public abstract int getFirelogEventType();
}
