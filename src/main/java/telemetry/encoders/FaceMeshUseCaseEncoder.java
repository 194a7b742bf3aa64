/*
 * Provides one shared Firebase ObjectEncoder with two FieldDescriptors built at class load:
 * isFaceMeshEnabled, tagged as protobuf field 1, and useCase, tagged as field 2, through
 * AtProtobuf.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceMeshUseCaseEncoder implements ObjectEncoder {
    /**
     * INSTANCE is initialised ahead of the static block, so both descriptors are null during
     * construction.
     */
    static final FaceMeshUseCaseEncoder INSTANCE = new FaceMeshUseCaseEncoder();
    private static final FieldDescriptor isFaceMeshEnabled;
    private static final FieldDescriptor useCase;

    private FaceMeshUseCaseEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of any other type causes ClassCastException on this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("isFaceMeshEnabled");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        isFaceMeshEnabled = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // useCase takes tag 2; as a varint its key byte is (2 << 3) | 0 = 16.
        descriptorBuilder = FieldDescriptor.builder("useCase");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        useCase = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
