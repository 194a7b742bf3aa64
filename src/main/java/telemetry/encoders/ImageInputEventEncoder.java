/*
 * Declares seven protobuf fields for an image input event, durationMs, imageSource, imageFormat,
 * imageByteSize, imageWidth, imageHeight and rotationDegrees, numbered 1 to 7. The descriptors are
 * built once during class initialisation, and the shared INSTANCE carries no state of its own;
 * encode runs the check on the event and casts the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code ImageInputEvent}s.
 */
final class ImageInputEventEncoder implements ObjectEncoder {
    /**
     * This is the single shared instance, and the private constructor blocks any further ones.
     */
    static final ImageInputEventEncoder INSTANCE = new ImageInputEventEncoder();

    /**
     * All seven descriptors are static final and assigned exactly once in the static block below,
     * so leaving one unassigned would not compile.
     */
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor imageSourceDescriptor;
    private static final FieldDescriptor imageFormatDescriptor;
    private static final FieldDescriptor imageByteSizeDescriptor;
    private static final FieldDescriptor imageWidthDescriptor;
    private static final FieldDescriptor imageHeightDescriptor;
    private static final FieldDescriptor rotationDegreesDescriptor;

    static {
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = new AtProtobuf();
        // durationMs is field 1, and protobuf binary output identifies it by this number rather
        // than by the name string.
        durationMsTag.tag(1);
        durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
        FieldDescriptor.Builder imageSourceBuilder = FieldDescriptor.builder("imageSource");
        AtProtobuf imageSourceTag = new AtProtobuf();
        imageSourceTag.tag(2);
        imageSourceDescriptor = imageSourceBuilder.withProperty(imageSourceTag.build()).build();
        FieldDescriptor.Builder imageFormatBuilder = FieldDescriptor.builder("imageFormat");
        AtProtobuf imageFormatTag = new AtProtobuf();
        imageFormatTag.tag(3);
        imageFormatDescriptor = imageFormatBuilder.withProperty(imageFormatTag.build()).build();
        FieldDescriptor.Builder imageByteSizeBuilder = FieldDescriptor.builder("imageByteSize");
        AtProtobuf imageByteSizeTag = new AtProtobuf();
        imageByteSizeTag.tag(4);
        // The chain wraps over two lines but follows the same builder, tag and build sequence,
        // giving imageByteSize number 4.
        imageByteSizeDescriptor =
                imageByteSizeBuilder.withProperty(imageByteSizeTag.build()).build();
        FieldDescriptor.Builder imageWidthBuilder = FieldDescriptor.builder("imageWidth");
        AtProtobuf imageWidthTag = new AtProtobuf();
        imageWidthTag.tag(5);
        imageWidthDescriptor = imageWidthBuilder.withProperty(imageWidthTag.build()).build();
        FieldDescriptor.Builder imageHeightBuilder = FieldDescriptor.builder("imageHeight");
        AtProtobuf imageHeightTag = new AtProtobuf();
        imageHeightTag.tag(6);
        imageHeightDescriptor = imageHeightBuilder.withProperty(imageHeightTag.build()).build();
        FieldDescriptor.Builder rotationDegreesBuilder = FieldDescriptor.builder("rotationDegrees");
        AtProtobuf rotationDegreesTag = new AtProtobuf();
        rotationDegreesTag.tag(7);
        // rotationDegrees ends the sequence at 7, and the numbers stay unique because the protobuf
        // format relies on them to tell fields apart.
        rotationDegreesDescriptor =
                rotationDegreesBuilder.withProperty(rotationDegreesTag.build()).build();
    }

    private ImageInputEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        // This cast throws ClassCastException when ctx is of any other type.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
