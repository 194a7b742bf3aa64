package acceleration.benchmark;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A builder class for creating an {@link ObjectEncoder} instance.
 * <p>
 * It keeps two registries keyed by class: {@code objectConfigs}, which holds the
 * registered encoders, and {@code valueConfigs}.
 */
public final class ObjectEncoderBuilder implements EncoderConfig {

    /**
     * Public constant that nothing in this builder reads.
     */
    public static final int SCHEMA_VERSION = 0;

    /**
     * The default {@link ObjectEncoder} handed to every built {@link ObjectEncoder}.
     */
    private static final ObjectEncoder fallbackConfig = UnknownTypeEncoder.INSTANCE;

    /**
     * Registered encoders, keyed by the {@link Class} they were registered for.
     */
    private final Map objectConfigs = new HashMap();

    /**
     * A second registry keyed by class; registering an encoder for a class removes its entry here.
     */
    private final Map valueConfigs = new HashMap();

    /**
     * The {@link ObjectEncoder} passed on as the default to built encoders.
     */
    private final ObjectEncoder defaultConfig;

    /**
     * Constructs a new {@code ObjectEncoderBuilder} with default settings.
     */
    public ObjectEncoderBuilder() {
        // Every builder starts with the same shared default encoder, and no method here changes
        // it.
        this.defaultConfig = fallbackConfig;
    }

    /**
     * Registers an {@link ObjectEncoder} for a specific class.
     * <p>
     * This also removes any existing entry for the same class from the
     * {@code valueConfigs} map.
     *
     * @param clazz         The {@link Class} of the object to be encoded.
     * @param encoderConfig The {@link ObjectEncoder} to use for this class.
     * @return This {@link ObjectEncoderBuilder} instance for chaining.
     */
    @Override
    public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoderConfig) {
        // A later registration for the same class replaces the earlier encoder.
        this.objectConfigs.put(clazz, encoderConfig);
        // Keeps a class out of both maps at once, so valueConfigs never holds a class that
        // objectConfigs has.
        this.valueConfigs.remove(clazz);
        return this;
    }

    /**
     * Builds and returns a new {@link ObjectEncoder} instance.
     * <p>
     * The new instance gets copies of the builder's configuration maps and its
     * default encoder.
     *
     * @return A new {@link ObjectEncoder} instance.
     */
    public final acceleration.benchmark.ObjectEncoder build() {
        // Copying the maps means registrations made after build() do not reach encoders that were
        // already built.
        return new acceleration.benchmark.ObjectEncoder(
                new HashMap(this.objectConfigs),
                new HashMap(this.valueConfigs),
                this.defaultConfig);
    }
}
