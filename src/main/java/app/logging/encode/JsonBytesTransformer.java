/*
 * Singleton Transformer for the JSON transport that passes already encoded byte arrays through
 * unchanged.
 */
package app.logging.encode;

import com.google.android.datatransport.Transformer;

public final class JsonBytesTransformer implements Transformer {
    public static final JsonBytesTransformer INSTANCE = new JsonBytesTransformer();

    private JsonBytesTransformer() {
    }

    @Override
    public final Object apply(Object input) {
        // A payload that is not a byte[] fails here with ClassCastException.
        return (byte[])input;
    }
}
