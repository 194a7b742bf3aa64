/*
 * Describes a protobuf record of source at field number 1 and errorCode at number 2 for a
 * singleton ObjectEncoder whose descriptors the static block builds once.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class SourceErrorEncoder implements ObjectEncoder {
    /**
     * Assigned before the descriptors, so the private constructor runs while both are still null.
     */
    static final SourceErrorEncoder INSTANCE = new SourceErrorEncoder();

    private static final FieldDescriptor fdSource;

    private static final FieldDescriptor fdErrorCode;

    static {
        FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
        AtProtobuf sourceTag = AtProtobuf.builder();
        sourceTag.tag(1);
        fdSource = sourceBuilder.withProperty(sourceTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(2);
        fdErrorCode = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private SourceErrorEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A non-null context of any type other than ObjectEncoderContext makes this cast throw
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
