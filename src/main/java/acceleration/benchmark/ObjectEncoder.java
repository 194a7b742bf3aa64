/*
 * Encodes an object to protobuf bytes by running a fresh ProtobufEncoderContext over an in-memory
 * stream. It uses the per-class maps and fallback encoder that ObjectEncoderBuilder.build
 * supplies.
 */
package acceleration.benchmark;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ObjectEncoder {
    private final Map objectConfigs;
    private final Map valueConfigs;
    private final com.google.firebase.encoders.ObjectEncoder defaultConfig;

    ObjectEncoder(final Map objectConfigs, final Map valueConfigs, final com.google.firebase.encoders.ObjectEncoder defaultConfig) {
        this.objectConfigs = objectConfigs;
        this.valueConfigs = valueConfigs;
        this.defaultConfig = defaultConfig;
    }

    public final byte[] encode(final Object obj) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // An IOException is swallowed, so the result holds only the bytes written before the
        // failure, possibly none.
        try {
            (new ProtobufEncoderContext(stream, this.objectConfigs, this.valueConfigs, this.defaultConfig)).encodeValue(obj);
        } catch (IOException ignored) {
        }
        return stream.toByteArray();
    }
}
