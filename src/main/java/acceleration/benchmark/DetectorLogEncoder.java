/*
 * Describes a three-field proto message with static descriptors: detectorOptions with tag 1,
 * errorCode with tag 2 and durationMs with tag 3. INSTANCE is the single shared encoder, since the
 * constructor is private, and the descriptors are complete before any encode call.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorLogEncoder implements ObjectEncoder {
    static final DetectorLogEncoder INSTANCE = new DetectorLogEncoder();
    private DetectorLogEncoder() {}

    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor durationMsDescriptor;

    static {
        // Each descriptor gets its own AtProtobuf builder, so the tag set here stays with
        // detectorOptions when tag is reassigned for the next field.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        detectorOptionsDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("errorCode");
        tag = AtProtobuf.builder();
        tag.tag(2);
        errorCodeDescriptor = builder.withProperty(tag.build()).build();
        // Tag 3 must stay distinct from tags 1 and 2, because protobuf identifies fields on the
        // wire by number, not by name.
        builder = FieldDescriptor.builder("durationMs");
        tag = AtProtobuf.builder();
        tag.tag(3);
        durationMsDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
