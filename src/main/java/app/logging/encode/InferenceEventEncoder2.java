/*
 * Singleton Firebase ObjectEncoder whose static block builds three protobuf field descriptors:
 * inferenceCommonLogEvent, options and imageInfo, tagged 1 to 3. Tags are numbered within this
 * encoder alone, so imageInfo is 3 here but 2 in the detector encoder. encode receives the value
 * and an ObjectEncoderContext as untyped arguments.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventEncoder2 implements ObjectEncoder {
    private static final FieldDescriptor IMAGE_INFO;
    private static final FieldDescriptor INFERENCE_COMMON_LOG_EVENT;
    /**
     * INSTANCE is created before the static block assigns the descriptors, so constructor code
     * reading them would see null; the empty constructor reads none of them.
     */
    static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();
    private static final FieldDescriptor OPTIONS;

    static {
        // Each descriptor joins a field name to an AtProtobuf tag that serves as its protobuf
        // field number.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        INFERENCE_COMMON_LOG_EVENT = builder.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("options");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        OPTIONS = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("imageInfo");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        IMAGE_INFO = builder5.withProperty(builder6.build()).build();
    }

    private InferenceEventEncoder2() {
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
