/*
 * Provides a stateless Transformer singleton that returns its input cast to a byte array, with no
 * copy made by the cast itself.
 */
package vision.logging;

import com.google.android.datatransport.Transformer;

public final class ByteArrayConverter implements Transformer {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

    private ByteArrayConverter() {
    }

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
