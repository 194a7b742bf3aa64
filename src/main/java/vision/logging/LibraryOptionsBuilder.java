/*
 * Abstract fluent builder for LibraryOptions; each setter returns the builder, so calls chain
 * before build().
 */
package vision.logging;

public abstract class LibraryOptionsBuilder {
    public abstract LibraryOptionsBuilder setEnableFirelog(final boolean enableFirelog);

    public abstract LibraryOptionsBuilder setFirelogEventType(final int firelogEventType);

    public abstract LibraryOptions build();
}
