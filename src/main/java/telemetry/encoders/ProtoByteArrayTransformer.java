/*
 * Identity transformer that returns each transport payload unchanged as a byte array, shared
 * through one instance.
 */
package telemetry.encoders;

import com.google.android.datatransport.Transformer;

public final class ProtoByteArrayTransformer implements Transformer {

    public static final ProtoByteArrayTransformer INSTANCE = new ProtoByteArrayTransformer();

    private ProtoByteArrayTransformer() {}

    @Override
    public final Object apply(Object bytes) {
        return (byte[]) bytes;
    }
}
