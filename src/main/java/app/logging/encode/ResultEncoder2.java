/*
 * Singleton Firebase ObjectEncoder whose static block builds five protobuf field descriptors:
 * errorCode, hasResult, isColdCall, imageInfo and recognizerOptions, tagged 1 to 5 in that order.
 * Tags are numbered per encoder, so isColdCall is 3 and imageInfo is 4 here, while the detector
 * encoder gives imageInfo 2. encode receives the value and an ObjectEncoderContext as untyped
 * arguments.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ResultEncoder2 implements ObjectEncoder {
    private static final FieldDescriptor ERROR_CODE;
    private static final FieldDescriptor HAS_RESULT;
    private static final FieldDescriptor IMAGE_INFO;
    private static final FieldDescriptor IS_COLD_CALL;
    /**
     * INSTANCE is created before the static block assigns the descriptors, so constructor code
     * reading them would see null; the empty constructor reads none of them.
     */
    static final ResultEncoder2 INSTANCE = new ResultEncoder2();
    private static final FieldDescriptor RECOGNIZER_OPTIONS;

    static {
        // Each descriptor joins a field name to an AtProtobuf tag that serves as its protobuf
        // field number; changing a tag changes the encoded output.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        ERROR_CODE = builder.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("hasResult");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        HAS_RESULT = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("isColdCall");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        IS_COLD_CALL = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("imageInfo");
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(4);
        IMAGE_INFO = builder7.withProperty(builder8.build()).build();
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("recognizerOptions");
        AtProtobuf builder10 = new AtProtobuf();
        builder10.tag(5);
        RECOGNIZER_OPTIONS = builder9.withProperty(builder10.build()).build();
    }

    private ResultEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Any second argument that is not an ObjectEncoderContext fails this cast with
        // ClassCastException.
        ObjectEncoderContext encodingContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
