/*
 * Collects LoggingOptions properties and checks at build time that all of them were set. Bit 1 of
 * initializationBits records that setEnableFirelog was called and bit 2 that setFirelogEventType
 * was called; the library name is checked by null instead.
 */
package app.logging.encode;

final class LoggingOptionsBuilderImpl extends LoggingOptionsBuilder {
    /**
     * Tracks calls rather than values, so setting enableFirelog to false still counts as set.
     */
    private byte initializationBits;
    private String libraryName;
    private boolean enableFirelog;
    private int firelogEventType;

    LoggingOptionsBuilderImpl() {
    }

    public final LoggingOptionsBuilder setLibraryName(String name) {
        this.libraryName = name;
        return this;
    }

    @Override
    public final LoggingOptionsBuilder setEnableFirelog(boolean value) {
        this.enableFirelog = value;
        this.initializationBits = (byte) (this.initializationBits | 1);
        return this;
    }

    @Override
    public final LoggingOptionsBuilder setFirelogEventType(int eventType) {
        this.firelogEventType = eventType;
        this.initializationBits = (byte) (this.initializationBits | 2);
        return this;
    }

    @Override
    public final LoggingOptions build() {
        // Example: if only setEnableFirelog was called and there is no name, the bits are 1 and
        // the message is "Missing required properties: libraryName firelogEventType".
        if (this.initializationBits != 3 || this.libraryName == null) {
            StringBuilder missingFieldsBuilder = new StringBuilder();
            if (this.libraryName == null) {
                missingFieldsBuilder.append(" libraryName");
            }
            if ((this.initializationBits & 1) == 0) {
                missingFieldsBuilder.append(" enableFirelog");
            }
            if ((this.initializationBits & 2) == 0) {
                missingFieldsBuilder.append(" firelogEventType");
            }
            throw new IllegalStateException("Missing required properties:".concat(missingFieldsBuilder.toString()));
        }
        return new LoggingOptionsValue(this.libraryName, this.enableFirelog, this.firelogEventType, null);
    }
}
