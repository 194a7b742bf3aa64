/*
 * Exposes one shared Firebase ObjectEncoder with two FieldDescriptors built once at class load:
 * detectorOptions with protobuf tag 1 and errorCode with tag 2, each tag attached through
 * AtProtobuf.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorOptionsErrorEncoder implements ObjectEncoder {
    /**
     * INSTANCE is initialised before the static block, so both descriptors are null during
     * construction.
     */
    static final DetectorOptionsErrorEncoder INSTANCE = new DetectorOptionsErrorEncoder();
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor errorCode;

    private DetectorOptionsErrorEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Fails with ClassCastException if the context is not an ObjectEncoderContext.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        detectorOptions = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // Each descriptor uses its own new AtProtobuf builder, carrying only the tag set on it.
        descriptorBuilder = FieldDescriptor.builder("errorCode");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        errorCode = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
