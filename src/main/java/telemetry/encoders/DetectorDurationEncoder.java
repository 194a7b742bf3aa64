/*
 * Holds one shared Firebase ObjectEncoder with three FieldDescriptors built once at class load:
 * detectorOptions, errorCode and durationMs, tagged 1, 2 and 3 through AtProtobuf.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorDurationEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created before the static block assigns the descriptors, so nothing in
     * construction may depend on them.
     */
    static final DetectorDurationEncoder INSTANCE = new DetectorDurationEncoder();
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor durationMs;

    private DetectorDurationEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Tags must stay unique within the message; reusing 1 for another descriptor would make
        // the two fields indistinguishable once encoded.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        detectorOptions = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("errorCode");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        errorCode = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // durationMs takes tag 3; with the varint wire type its key byte is (3 << 3) | 0 = 24.
        descriptorBuilder = FieldDescriptor.builder("durationMs");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(3);
        durationMs = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
