/*
 * Singleton ObjectEncoder with one descriptor, "shadowRemovalType" at protobuf tag 1, built in the
 * static block. encode calls UncreatedTypeCast.check on the object, casts the context and then
 * throws, so nothing is written.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the shadow removal fields.
 */
final class ShadowRemovalSchema implements ObjectEncoder {

    private static final FieldDescriptor shadowRemovalType;
    static final ShadowRemovalSchema INSTANCE;

    static {
        // INSTANCE is created before the descriptor is assigned; the private constructor reads no
        // fields, so this order has no effect on it.
        INSTANCE = new ShadowRemovalSchema();

        final FieldDescriptor.Builder shadowRemovalTypeFieldDescriptorBuilder = FieldDescriptor.builder("shadowRemovalType");
        final AtProtobuf shadowRemovalTypeFieldTagBuilder = new AtProtobuf();
        shadowRemovalTypeFieldTagBuilder.tag(1);
        shadowRemovalType = shadowRemovalTypeFieldDescriptorBuilder.withProperty(shadowRemovalTypeFieldTagBuilder.build()).build();
    }

    private ShadowRemovalSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
