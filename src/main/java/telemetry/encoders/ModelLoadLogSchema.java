/*
 * Singleton ObjectEncoder for a model load log with five protobuf fields, tagged 1 to 5 in this
 * order: inferenceCommonLogEvent, options, inputsFormats, outputFormats and modelInitializationMs.
 * The static block builds INSTANCE and then each descriptor, giving a builder its name and
 * attaching an AtProtobuf annotation with the tag. encode passes the object to
 * UncreatedTypeCast.check, casts the context and throws, so no field reaches the output.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the model load log fields.
 */
final class ModelLoadLogSchema implements ObjectEncoder {

    /**
     * The wire name is "inferenceCommonLogEvent" at tag 1, the same name and tag used by the other
     * event schemas here.
     */
    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor inputsFormats;
    private static final FieldDescriptor outputFormats;
    private static final FieldDescriptor modelInitializationMs;
    static final ModelLoadLogSchema INSTANCE;

    static {
        // The private constructor reads no static field, so creating INSTANCE before the
        // descriptors are assigned has no effect on it.
        INSTANCE = new ModelLoadLogSchema();

        final FieldDescriptor.Builder commonLogEventFieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final AtProtobuf commonLogEventFieldTagBuilder = new AtProtobuf();
        commonLogEventFieldTagBuilder.tag(1);
        commonLogEvent = commonLogEventFieldDescriptorBuilder.withProperty(commonLogEventFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder optionsFieldDescriptorBuilder = FieldDescriptor.builder("options");
        final AtProtobuf optionsFieldTagBuilder = new AtProtobuf();
        optionsFieldTagBuilder.tag(2);
        options = optionsFieldDescriptorBuilder.withProperty(optionsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder inputsFormatsFieldDescriptorBuilder = FieldDescriptor.builder("inputsFormats");
        final AtProtobuf inputsFormatsFieldTagBuilder = new AtProtobuf();
        inputsFormatsFieldTagBuilder.tag(3);
        inputsFormats = inputsFormatsFieldDescriptorBuilder.withProperty(inputsFormatsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder outputFormatsFieldDescriptorBuilder = FieldDescriptor.builder("outputFormats");
        final AtProtobuf outputFormatsFieldTagBuilder = new AtProtobuf();
        outputFormatsFieldTagBuilder.tag(4);
        outputFormats = outputFormatsFieldDescriptorBuilder.withProperty(outputFormatsFieldTagBuilder.build()).build();

        // Tag 5 is the highest; a new field would need a tag not yet used in this schema.
        final FieldDescriptor.Builder modelInitializationMsFieldDescriptorBuilder = FieldDescriptor.builder("modelInitializationMs");
        final AtProtobuf modelInitializationMsFieldTagBuilder = new AtProtobuf();
        modelInitializationMsFieldTagBuilder.tag(5);
        modelInitializationMs = modelInitializationMsFieldDescriptorBuilder.withProperty(modelInitializationMsFieldTagBuilder.build()).build();
    }

    private ModelLoadLogSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // An obj2 that is not an ObjectEncoderContext fails here with ClassCastException;
        // otherwise throw null raises a NullPointerException.
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
