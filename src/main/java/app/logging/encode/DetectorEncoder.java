/*
 * Singleton Firebase ObjectEncoder whose static block builds four protobuf field descriptors:
 * errorCode, imageInfo, isColdCall and detectorOptions, tagged 1 to 4 in that order. encode
 * receives the value to encode and an ObjectEncoderContext as untyped arguments.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorEncoder implements ObjectEncoder {
    private static final FieldDescriptor DETECTOR_OPTIONS;
    private static final FieldDescriptor ERROR_CODE;
    private static final FieldDescriptor IMAGE_INFO;
    private static final FieldDescriptor IS_COLD_CALL;
    /**
     * INSTANCE is created before the static block assigns the descriptors, so a constructor that
     * read them would see null; the empty constructor reads none of them.
     */
    static final DetectorEncoder INSTANCE = new DetectorEncoder();

    static {
        // Each descriptor pairs a field name with an AtProtobuf tag, which is the field number
        // used in the protobuf output.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        ERROR_CODE = builder.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageInfo");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        IMAGE_INFO = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("isColdCall");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        IS_COLD_CALL = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("detectorOptions");
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(4);
        DETECTOR_OPTIONS = builder7.withProperty(builder8.build()).build();
    }

    private DetectorEncoder() {
    }

    @Override

    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The second argument must be an ObjectEncoderContext, or this cast throws
        // ClassCastException.
        ObjectEncoderContext encodingContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
