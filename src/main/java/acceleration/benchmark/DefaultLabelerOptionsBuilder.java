package acceleration.benchmark;

/**
 * A default implementation of {@link LabelerOptionsBuilder} used for constructing
 * {@link LabelerOptions} instances.
 * <p>
 * It uses a byte bitmask to track which properties have been set; {@link #build()}
 * fails unless all required properties are present.
 *
 * @see LabelerOptions
 * @see LabelerOptionsBuilder
 * @see MlKitLoggingOptions
 */
final class DefaultLabelerOptionsBuilder extends LabelerOptionsBuilder {

    /**
     * The name of the ML Kit library.
     */
    private String libraryName;

    /**
     * Flag to control whether Firelog is enabled.
     */
    private boolean enableFirelog;

    /**
     * The integer ID for the Firelog event type.
     */
    private int firelogEventType;

    /**
     * A bitmask used to track which required properties have been set.
     * <p>
     * The bitmask checks for:
     * <ul>
     * <li>Bit 0 ({@code 1}): {@code enableFirelog} has been set.</li>
     * <li>Bit 1 ({@code 2}): {@code firelogEventType} has been set.</li>
     * </ul>
     */
    private byte initBits;

    /**
     * Sets whether Firelog is enabled.
     *
     * @param isEnabled Whether Firelog is enabled.
     * @return The builder instance for method chaining.
     */
    @Override
    public final LabelerOptionsBuilder setEnableFirelog(boolean isEnabled) {
        this.enableFirelog = isEnabled;
        // The bit records that the setter was called, so build() can tell a set value from the
        // default false.
        this.initBits |= 1; // Set the bit for "enableFirelog".
        return this;
    }

    /**
     * Sets the Firelog event type.
     *
     * @param eventType The Firelog event type.
     * @return The builder instance for method chaining.
     */
    @Override
    public final LabelerOptionsBuilder setFirelogEventType(int eventType) {
        // An int field has no null state, so only bit 1 shows the value was set.
        this.firelogEventType = eventType;
        this.initBits |= 2; // Set the bit for "firelogEventType".
        return this;
    }

    /**
     * Constructs a new {@link LabelerOptions} instance with the configured properties.
     * <p>
     * If any required property is missing, an {@link IllegalStateException} is thrown.
     *
     * @return A new {@link MlKitLoggingOptions} instance.
     * @throws IllegalStateException if one or more required properties are not set.
     * The exception message details which properties are missing.
     */
    @Override
    public final LabelerOptions build() {
        // A value of 3 means both bits are set. libraryName is checked for null instead, since a
        // String field can hold null.
        if (this.initBits == 3 && this.libraryName != null) {
            return new MlKitLoggingOptions(this.libraryName, this.enableFirelog, this.firelogEventType, null);
        } else {
            // The message lists every missing property, each with a leading space, for example
            // "Missing required properties: libraryName firelogEventType".
            StringBuilder missingProps = new StringBuilder();
            if (this.libraryName == null) {
                missingProps.append(" libraryName");
            }
            if ((this.initBits & 1) == 0) {
                missingProps.append(" enableFirelog");
            }
            if ((this.initBits & 2) == 0) {
                missingProps.append(" firelogEventType");
            }
            throw new IllegalStateException("Missing required properties:" + missingProps.toString());
        }
    }

    /**
     * Sets the library name to the image labeling library; the argument is ignored.
     *
     * @param name Ignored.
     * @return The builder instance for method chaining.
     */
    public final LabelerOptionsBuilder setLibraryName(String name) {
        // Sets no bit, because build() detects this property by checking for null.
        this.libraryName = "play-services-mlkit-image-labeling";
        return this;
    }
}
