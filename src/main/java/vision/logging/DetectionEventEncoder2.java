/*
 * Firebase value encoder for a detection event, kept as one shared instance. Its static setup
 * names four fields and binds each to a protobuf tag: errorCode 1, isColdCall 2, imageInfo 3 and
 * detectorOptions 4.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectionEventEncoder2 implements ValueEncoder {
    static final DetectionEventEncoder2 instance;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor detectorOptionsDescriptor;

    private DetectionEventEncoder2() {
    }

    static {
        // Each descriptor pairs a field name with an AtProtobuf tag. Tags must stay unique and
        // unchanged, because protobuf output identifies fields by tag number rather than by name.
        instance = new DetectionEventEncoder2();
        FieldDescriptor.Builder field = FieldDescriptor.builder("errorCode");
        final AtProtobuf builder = AtProtobuf.builder();
        builder.tag(1);
        errorCodeDescriptor = field.withProperty(builder.build()).build();
        FieldDescriptor.Builder field2 = FieldDescriptor.builder("isColdCall");
        final AtProtobuf builder2 = AtProtobuf.builder();
        builder2.tag(2);
        isColdCallDescriptor = field2.withProperty(builder2.build()).build();
        FieldDescriptor.Builder field3 = FieldDescriptor.builder("imageInfo");
        final AtProtobuf builder3 = AtProtobuf.builder();
        builder3.tag(3);
        imageInfoDescriptor = field3.withProperty(builder3.build()).build();
        FieldDescriptor.Builder field4 = FieldDescriptor.builder("detectorOptions");
        final AtProtobuf builder4 = AtProtobuf.builder();
        builder4.tag(4);
        detectorOptionsDescriptor = field4.withProperty(builder4.build()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        // The second argument is cast to ObjectEncoderContext, so passing any other context type
        // raises ClassCastException.
        final ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }
}
