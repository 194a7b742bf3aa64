/*
 * Builder that records which of its primitive properties were set in a bitmask and refuses to
 * build until every property is present.
 */
package telemetry.encoders;

final class MLKitLoggingOptionsBuilder extends LoggingOptionsBuilder {
    private String libraryName;
    private boolean enableFirelog;
    private int firelogEventType;
    /**
     * Bit 1 marks enableFirelog as set and bit 2 marks firelogEventType, because primitive fields
     * have no null to signal that they are absent.
     */
    private byte initBits;

    @Override
    public final LoggingOptionsBuilder setEnableFirelog(boolean enable) {
        enableFirelog = enable;
        // The bit is set so build sees the property as supplied.
        initBits = (byte) (1 | initBits);
        return this;
    }

    @Override
    public final LoggingOptionsBuilder setFirelogEventType(int eventType) {
        firelogEventType = eventType;
        initBits |= 2;
        return this;
    }

    @Override
    public final LoggingOptions build() {
        // Both bits must be set and libraryName must be non-null; otherwise control falls through
        // to the error path below.
        if (initBits == 3) {
            String name = libraryName;
            if (name != null) {
                return new MLKitLoggingOptionsImpl(name, enableFirelog, firelogEventType, null);
            }
        }
        // Each missing property is named in order, so with nothing set the message reads Missing
        // required properties: libraryName enableFirelog firelogEventType.
        StringBuilder sb = new StringBuilder();
        if (libraryName == null) {
            sb.append(" libraryName");
        }
        if ((initBits & 1) == 0) {
            sb.append(" enableFirelog");
        }
        if ((initBits & 2) == 0) {
            sb.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    // The argument is ignored; the library name is fixed.
    public final LoggingOptionsBuilder setLibraryName(String name) {
        libraryName = "subject-segmentation";
        return this;
    }
}
