/*
 * Singleton Firebase ObjectEncoder describing an image event message with seven protobuf fields at
 * tags 1 to 7: durationMs, imageSource, imageFormat, imageByteSize, imageWidth, imageHeight and
 * rotationDegrees. INSTANCE is created at its declaration, before the static block runs. The order
 * is harmless because the empty private constructor touches no descriptor. Each descriptor is
 * built once and shared.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageEventSchema implements ObjectEncoder {
    static final ImageEventSchema INSTANCE = new ImageEventSchema();
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor imageSource;
    private static final FieldDescriptor imageFormat;
    private static final FieldDescriptor imageByteSize;
    private static final FieldDescriptor imageWidth;
    private static final FieldDescriptor imageHeight;
    private static final FieldDescriptor rotationDegrees;

    static {
        AtProtobuf durationMsTag = AtProtobuf.builder();
        durationMsTag.tag(1);
        durationMs = FieldDescriptor.builder("durationMs").withProperty(durationMsTag.build()).build();
        AtProtobuf imageSourceTag = AtProtobuf.builder();
        imageSourceTag.tag(2);
        imageSource = FieldDescriptor.builder("imageSource").withProperty(imageSourceTag.build()).build();
        AtProtobuf imageFormatTag = AtProtobuf.builder();
        imageFormatTag.tag(3);
        imageFormat = FieldDescriptor.builder("imageFormat").withProperty(imageFormatTag.build()).build();
        AtProtobuf imageByteSizeTag = AtProtobuf.builder();
        imageByteSizeTag.tag(4);
        imageByteSize = FieldDescriptor.builder("imageByteSize").withProperty(imageByteSizeTag.build()).build();
        AtProtobuf imageWidthTag = AtProtobuf.builder();
        imageWidthTag.tag(5);
        imageWidth = FieldDescriptor.builder("imageWidth").withProperty(imageWidthTag.build()).build();
        AtProtobuf imageHeightTag = AtProtobuf.builder();
        imageHeightTag.tag(6);
        imageHeight = FieldDescriptor.builder("imageHeight").withProperty(imageHeightTag.build()).build();
        AtProtobuf rotationDegreesTag = AtProtobuf.builder();
        rotationDegreesTag.tag(7);
        // rotationDegrees takes tag 7, the highest here, so a field added to this message would
        // start at tag 8.
        rotationDegrees = FieldDescriptor.builder("rotationDegrees").withProperty(rotationDegreesTag.build()).build();
    }

    private ImageEventSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
