package telemetry.encoders;

import datatransport.Function2;

/**
 * Identity transform: events arrive pre-encoded as bytes.
 */
public final class ProtoByteArrayTransformer implements Function2 {

    public static final ProtoByteArrayTransformer INSTANCE = new ProtoByteArrayTransformer();

    private ProtoByteArrayTransformer() {}

    @Override
    public final Object apply(Object bytes) {
        return (byte[]) bytes;
    }
}
