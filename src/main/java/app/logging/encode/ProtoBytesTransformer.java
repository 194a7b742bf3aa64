package app.logging.encode;

/**
 * Identity transform: the payload is already encoded bytes.
 */
public final class ProtoBytesTransformer implements DataTransport.Function2 {
    public static final ProtoBytesTransformer INSTANCE = new ProtoBytesTransformer();

    private ProtoBytesTransformer() {
    }

    @Override
    public final Object apply(Object input) {
        return (byte[])input;
    }
}
