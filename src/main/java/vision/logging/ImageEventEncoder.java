/*
 * Defines a three-field protobuf layout for a singleton ObjectEncoder: inferenceCommonLogEvent,
 * options and imageInfo get field numbers 1, 2 and 3 in the static block. ImageLabelEventEncoder
 * builds these same three descriptors with the same numbers and then adds two more.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ImageEventEncoder implements ObjectEncoder {
    /**
     * Exists before the descriptors are assigned, because Java runs static initializers top to
     * bottom, so the constructor must not use them.
     */
    static final ImageEventEncoder INSTANCE = new ImageEventEncoder();

    private static final FieldDescriptor fdInferenceCommonLogEvent;

    private static final FieldDescriptor fdOptions;

    private static final FieldDescriptor fdImageInfo;

    static {
        FieldDescriptor.Builder inferenceBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceTag = AtProtobuf.builder();
        inferenceTag.tag(1);
        fdInferenceCommonLogEvent = inferenceBuilder.withProperty(inferenceTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = AtProtobuf.builder();
        // Numbers 1 to 3 must stay distinct; protobuf readers tell the three values apart only by
        // these tags.
        optionsTag.tag(2);
        fdOptions = optionsBuilder.withProperty(optionsTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTag = AtProtobuf.builder();
        imageInfoTag.tag(3);
        fdImageInfo = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    }

    private ImageEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The cast throws ClassCastException for any non-null context that is not an
        // ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
