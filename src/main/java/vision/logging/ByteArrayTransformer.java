/*
 * Identity transformer whose apply casts its argument to byte[] and returns it unchanged, so any
 * non-array input throws ClassCastException.
 */
package vision.logging;

import com.google.android.datatransport.Transformer;

public final class ByteArrayTransformer implements Transformer {
    public static final ByteArrayTransformer INSTANCE;

    private ByteArrayTransformer() {
    }

    @Override
    public final Object apply(final Object o) {
        return (byte[]) o;
    }

    static {
        INSTANCE = new ByteArrayTransformer();
    }
}
