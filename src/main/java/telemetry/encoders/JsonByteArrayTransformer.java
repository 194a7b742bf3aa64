package telemetry.encoders;

import datatransport.Function2;

/**
 * Identity transform: events arrive pre-encoded as bytes.
 */
public final class JsonByteArrayTransformer implements Function2 {

    public static final JsonByteArrayTransformer INSTANCE = new JsonByteArrayTransformer();

    private JsonByteArrayTransformer() {}

    @Override
    public final Object apply(Object bytes) {
        return (byte[]) bytes;
    }
}
