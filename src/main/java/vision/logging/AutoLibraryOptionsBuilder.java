/*
 * Builder that collects a library name, a Firelog switch and an event type, then yields
 * LoggingOptions. initBits records which of the two primitive setters ran, while a null
 * libraryName marks the name as unset.
 */
package vision.logging;

final class AutoLibraryOptionsBuilder extends LibraryOptionsBuilder {
    /**
     * Bit 0x1 is set by setEnableFirelog and bit 0x2 by setFirelogEventType, so 3 means both were
     * called.
     */
    private byte initBits;
    private String libraryName;
    private boolean enableFirelog;
    private int firelogEventType;

    @Override
    public final LibraryOptionsBuilder setEnableFirelog(final boolean enableFirelog) {
        this.enableFirelog = enableFirelog;
        this.initBits |= 0x1;
        return this;
    }

    @Override
    public final LibraryOptionsBuilder setFirelogEventType(final int firelogEventType) {
        this.firelogEventType = firelogEventType;
        this.initBits |= 0x2;
        return this;
    }

    @Override
    public final LibraryOptions build() {
        if (this.initBits == 3) {
            final String libraryName = this.libraryName;
            if (libraryName != null) {
                return new LoggingOptions(libraryName, this.enableFirelog, this.firelogEventType, null);
            }
        }
        // Lists each unset property in a fixed order. For example, a builder with nothing set
        // produces "Missing required properties: libraryName enableFirelog firelogEventType".
        final StringBuilder sb = new StringBuilder();
        if (this.libraryName == null) {
            sb.append(" libraryName");
        }
        if ((this.initBits & 0x1) == 0x0) {
            sb.append(" enableFirelog");
        }
        if ((this.initBits & 0x2) == 0x0) {
            sb.append(" firelogEventType");
        }
        throw new IllegalStateException(String.valueOf("Missing required properties:").concat(String.valueOf(sb)));
    }

    public final LibraryOptionsBuilder setLibraryName(final String s) {
        this.libraryName = s;
        return this;
    }
}
