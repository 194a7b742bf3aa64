package vision.logging;

import transport.Function2;

public final class ByteArrayConverter implements Function2 {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

    private ByteArrayConverter() {
    }

    @Override
    public final Object apply(Object obj) {
        // The cast only checks that the input is a byte array; the same array is returned, so a
        // non-array input throws ClassCastException.
        return (byte[]) obj;
    }
}
