/*
 * Defines a singleton ObjectEncoder with two protobuf field descriptors, detectorOptions as tag 1
 * and errorCode as tag 2. encode hands its argument to UncreatedTypeCast.check and casts the
 * target to an ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DetectorErrorEncoder implements ObjectEncoder {
    /**
     * The single instance, created through the private constructor.
     */
    static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();
    private static final FieldDescriptor detectorOptionsKey;
    private static final FieldDescriptor errorCodeKey;

    private DetectorErrorEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Here detectorOptions takes tag 1 and errorCode tag 2, the reverse of their relative
        // order in the detection encoders.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        detectorOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCode");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
