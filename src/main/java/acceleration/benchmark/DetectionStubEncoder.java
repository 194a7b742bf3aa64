/*
 * Holds a shared ObjectEncoder singleton plus protobuf field descriptors for errorCode,
 * isColdCall, imageInfo and detectorOptions, tagged 1 to 4 in that order. The static block builds
 * each descriptor from a field name and an AtProtobuf tag. encode passes its argument to
 * UncreatedTypeCast.check and casts the target to an ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DetectionStubEncoder implements ObjectEncoder {
    /**
     * Built by the only call to the private constructor, before the static block assigns the
     * descriptors; the empty constructor touches none of them.
     */
    static final DetectionStubEncoder INSTANCE = new DetectionStubEncoder();
    private static final FieldDescriptor errorCodeKey;
    private static final FieldDescriptor isColdCallKey;
    private static final FieldDescriptor imageInfoKey;
    private static final FieldDescriptor detectorOptionsKey;

    private DetectionStubEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Names and tags match the four fields of DetectionEventEncoder one for one, including the
        // order errorCode 1, isColdCall 2, imageInfo 3, detectorOptions 4.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("isColdCall");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        isColdCallKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("imageInfo");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(3);
        imageInfoKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("detectorOptions");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(4);
        detectorOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
