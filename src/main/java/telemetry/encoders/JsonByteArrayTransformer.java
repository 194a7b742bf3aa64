/*
 * Identity transformer that returns each transport payload unchanged as a byte array, shared
 * through one instance.
 */
package telemetry.encoders;

import com.google.android.datatransport.Transformer;

public final class JsonByteArrayTransformer implements Transformer {

    public static final JsonByteArrayTransformer INSTANCE = new JsonByteArrayTransformer();

    private JsonByteArrayTransformer() {}

    @Override
    public final Object apply(Object bytes) {
        return (byte[]) bytes;
    }
}
