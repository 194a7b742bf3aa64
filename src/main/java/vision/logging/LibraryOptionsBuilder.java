package vision.logging;

/**
 * Each setter returns a builder so calls can be chained before build().
 */
public abstract class LibraryOptionsBuilder {
    public abstract LibraryOptionsBuilder setEnableFirelog(final boolean p0);

    public abstract LibraryOptionsBuilder setFirelogEventType(final int p0);

    public abstract LibraryOptions build();
}
