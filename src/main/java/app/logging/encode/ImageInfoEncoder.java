/*
 * Sets up the protobuf descriptors for a seven-field image-info message, tying each name to a
 * fixed field number, and shares one encoder instance. All descriptor fields are final statics
 * assigned in the static initializer, so they stay fixed for the life of the class.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for an image-info record that declares seven fields, numbered with protobuf tags 1
 * through 7 in declaration order.
 */
final class ImageInfoEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs; this works only while the constructor reads none of
     * the descriptors, which are still null at that point.
     */
    static final ImageInfoEncoder instance = new ImageInfoEncoder();
    private static final FieldDescriptor durationMsField;
    private static final FieldDescriptor imageSourceField;
    private static final FieldDescriptor imageFormatField;
    private static final FieldDescriptor imageByteSizeField;
    private static final FieldDescriptor imageWidthField;
    private static final FieldDescriptor imageHeightField;
    private static final FieldDescriptor rotationDegreesField;

    static {
        // Each descriptor is built the same way: start a builder with the field name, set the tag
        // on a fresh AtProtobuf, attach the built annotation with withProperty, then build.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsProtobuf = new AtProtobuf();
        // On the protobuf wire, fields are identified by number, not name, so renaming durationMs
        // keeps old data readable but renumbering it does not.
        durationMsProtobuf.tag(1);
        durationMsField = durationMsBuilder.withProperty(durationMsProtobuf.build()).build();
        FieldDescriptor.Builder imageSourceBuilder = FieldDescriptor.builder("imageSource");
        AtProtobuf imageSourceProtobuf = new AtProtobuf();
        imageSourceProtobuf.tag(2);
        imageSourceField = imageSourceBuilder.withProperty(imageSourceProtobuf.build()).build();
        FieldDescriptor.Builder imageFormatBuilder = FieldDescriptor.builder("imageFormat");
        AtProtobuf imageFormatProtobuf = new AtProtobuf();
        imageFormatProtobuf.tag(3);
        imageFormatField = imageFormatBuilder.withProperty(imageFormatProtobuf.build()).build();
        FieldDescriptor.Builder imageByteSizeBuilder = FieldDescriptor.builder("imageByteSize");
        AtProtobuf imageByteSizeProtobuf = new AtProtobuf();
        imageByteSizeProtobuf.tag(4);
        imageByteSizeField = imageByteSizeBuilder.withProperty(imageByteSizeProtobuf.build()).build();
        FieldDescriptor.Builder imageWidthBuilder = FieldDescriptor.builder("imageWidth");
        AtProtobuf imageWidthProtobuf = new AtProtobuf();
        imageWidthProtobuf.tag(5);
        imageWidthField = imageWidthBuilder.withProperty(imageWidthProtobuf.build()).build();
        FieldDescriptor.Builder imageHeightBuilder = FieldDescriptor.builder("imageHeight");
        AtProtobuf imageHeightProtobuf = new AtProtobuf();
        imageHeightProtobuf.tag(6);
        imageHeightField = imageHeightBuilder.withProperty(imageHeightProtobuf.build()).build();
        FieldDescriptor.Builder rotationDegreesBuilder = FieldDescriptor.builder("rotationDegrees");
        AtProtobuf rotationDegreesProtobuf = new AtProtobuf();
        // rotationDegrees ends the sequence at 7; each number appears only once, since protobuf
        // needs unique field numbers within a message.
        rotationDegreesProtobuf.tag(7);
        rotationDegreesField = rotationDegreesBuilder.withProperty(rotationDegreesProtobuf.build()).build();
    }

    /**
     * Private, so no second encoder can be created.
     */
    private ImageInfoEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
