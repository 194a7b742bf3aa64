/*
 * Singleton Transformer for the protobuf transport that passes already encoded byte arrays through
 * unchanged.
 */
package app.logging.encode;

import com.google.android.datatransport.Transformer;

public final class ProtoBytesTransformer implements Transformer {
    public static final ProtoBytesTransformer INSTANCE = new ProtoBytesTransformer();

    private ProtoBytesTransformer() {
    }

    @Override
    public final Object apply(Object input) {
        // A payload that is not a byte[] fails here with ClassCastException.
        return (byte[])input;
    }
}
