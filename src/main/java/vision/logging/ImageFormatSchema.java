/*
 * Holds the encoding schema for an image format record: a single field, format, carried under
 * protobuf tag 1. Its descriptor is built once in the static block and used through the shared
 * instance, whose encode receives the record and an ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageFormatSchema implements ObjectEncoder {
    static final ImageFormatSchema INSTANCE = new ImageFormatSchema();
    private static final FieldDescriptor formatField;

    static {
        FieldDescriptor.Builder formatBuilder = FieldDescriptor.builder("format");
        AtProtobuf formatOptions = AtProtobuf.builder();
        formatOptions.tag(1);
        formatField = formatBuilder.withProperty(formatOptions.build()).build();
    }

    private ImageFormatSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
