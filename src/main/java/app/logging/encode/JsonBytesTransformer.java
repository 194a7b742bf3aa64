package app.logging.encode;

/**
 * Identity transform: the payload is already encoded bytes.
 */
public final class JsonBytesTransformer implements DataTransport.Function2 {
    public static final JsonBytesTransformer INSTANCE = new JsonBytesTransformer();

    private JsonBytesTransformer() {
    }

    @Override
    public final Object apply(Object input) {
        return (byte[])input;
    }
}
