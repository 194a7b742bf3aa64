/*
 * Defines a singleton protobuf ObjectEncoder that declares five field descriptors, tagged 1 to 5
 * in declaration order: inferenceCommonLogEvent, options, modelInitializationMs,
 * confidenceThreshold and imageInfo. A static initializer builds each one from a name plus an
 * AtProtobuf tag, and INSTANCE is the only instance because the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventSchema2
implements ObjectEncoder {
    /**
     * This field is initialized ahead of the static block, so the constructor runs before any
     * descriptor is assigned and must not depend on them.
     */
    static final InferenceEventSchema2 INSTANCE = new InferenceEventSchema2();
    private static final FieldDescriptor inferenceCommonLogEventField;
    private static final FieldDescriptor optionsField;
    private static final FieldDescriptor modelInitializationMsField;
    private static final FieldDescriptor confidenceThresholdField;
    private static final FieldDescriptor imageInfoField;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        // Each AtProtobuf builder yields the protobuf field number for one descriptor, so every
        // tag in this message has to be unique.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        inferenceCommonLogEventField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        optionsField = FieldDescriptor.builder("options").withProperty(fieldTagBuilder2.build()).build();
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        modelInitializationMsField = FieldDescriptor.builder("modelInitializationMs").withProperty(fieldTagBuilder3.build()).build();
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        confidenceThresholdField = FieldDescriptor.builder("confidenceThreshold").withProperty(fieldTagBuilder4.build()).build();
        AtProtobuf fieldTagBuilder5 = new AtProtobuf();
        fieldTagBuilder5.tag(5);
        // imageInfo takes the highest tag, 5; all five tags stay within 1 to 15, where a protobuf
        // field key fits in one byte.
        imageInfoField = FieldDescriptor.builder("imageInfo").withProperty(fieldTagBuilder5.build()).build();
    }

    private InferenceEventSchema2() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        // Passing a context of any other type ends here with a ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
