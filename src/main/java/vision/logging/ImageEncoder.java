/*
 * Encodes an ImageEvent into seven tagged fields, from durationMs at tag 1 to rotationDegrees at
 * tag 7. The static initializer builds the descriptors once, and encode reads each value through a
 * getter and passes it to the context with the matching descriptor. Field order in encode follows
 * tag order, and a caller has to pass an ImageEvent and an ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class ImageEncoder implements ObjectEncoder {
    static final ImageEncoder INSTANCE = new ImageEncoder();
    private static final FieldDescriptor DURATION_MS;

    private static final FieldDescriptor IMAGE_SOURCE;

    private static final FieldDescriptor IMAGE_FORMAT;

    private static final FieldDescriptor IMAGE_BYTE_SIZE;

    private static final FieldDescriptor IMAGE_WIDTH;

    private static final FieldDescriptor IMAGE_HEIGHT;

    private static final FieldDescriptor ROTATION_DEGREES;

    private ImageEncoder() {
    }

    /**
     * Both parameters are typed Object, so type errors show up only at run time, as
     * ClassCastException from the casts below.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A null value gets past this cast but fails with NullPointerException at the first
        // getter, before any field is added.
        ImageEvent imageEvent = (ImageEvent) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // If add throws IOException partway through, the fields added before it have already gone
        // to the context, and the exception propagates to the caller.
        objectEncoderContext.add(DURATION_MS, imageEvent.getDurationMs());
        objectEncoderContext.add(IMAGE_SOURCE, imageEvent.getImageSource());
        objectEncoderContext.add(IMAGE_FORMAT, imageEvent.getImageFormat());
        objectEncoderContext.add(IMAGE_BYTE_SIZE, imageEvent.getImageByteSize());
        objectEncoderContext.add(IMAGE_WIDTH, imageEvent.getImageWidth());
        objectEncoderContext.add(IMAGE_HEIGHT, imageEvent.getImageHeight());
        objectEncoderContext.add(ROTATION_DEGREES, imageEvent.getRotationDegrees());
    }

    static {
        // For example, IMAGE_WIDTH gets name imageWidth and tag 5, so a width value is written
        // under field number 5.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("durationMs");
        AtProtobuf fieldTagBuilder = AtProtobuf.builder();
        fieldTagBuilder.tag(1);
        DURATION_MS = builder.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("imageSource");
        AtProtobuf fieldTagBuilder2 = AtProtobuf.builder();
        fieldTagBuilder2.tag(2);
        IMAGE_SOURCE = builder2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageFormat");
        AtProtobuf fieldTagBuilder3 = AtProtobuf.builder();
        fieldTagBuilder3.tag(3);
        IMAGE_FORMAT = builder3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("imageByteSize");
        AtProtobuf fieldTagBuilder4 = AtProtobuf.builder();
        fieldTagBuilder4.tag(4);
        IMAGE_BYTE_SIZE = builder4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("imageWidth");
        AtProtobuf fieldTagBuilder5 = AtProtobuf.builder();
        fieldTagBuilder5.tag(5);
        IMAGE_WIDTH = builder5.withProperty(fieldTagBuilder5.build()).build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("imageHeight");
        AtProtobuf fieldTagBuilder6 = AtProtobuf.builder();
        fieldTagBuilder6.tag(6);
        IMAGE_HEIGHT = builder6.withProperty(fieldTagBuilder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("rotationDegrees");
        AtProtobuf fieldTagBuilder7 = AtProtobuf.builder();
        fieldTagBuilder7.tag(7);
        ROTATION_DEGREES = builder7.withProperty(fieldTagBuilder7.build()).build();
    }
}
