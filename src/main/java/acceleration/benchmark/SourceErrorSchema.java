/*
 * Singleton Firebase ObjectEncoder describing a two-field protobuf message, with source at tag 1
 * and errorCode at tag 2. The static block builds both descriptors once during class
 * initialization.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SourceErrorSchema implements ObjectEncoder {
    static final SourceErrorSchema INSTANCE = new SourceErrorSchema();
    private static final FieldDescriptor source;
    private static final FieldDescriptor errorCode;

    static {
        // The two tags are distinct, as protobuf requires within a message; a third field would
        // take tag 3.
        AtProtobuf sourceTag = AtProtobuf.builder();
        sourceTag.tag(1);
        source = FieldDescriptor.builder("source").withProperty(sourceTag.build()).build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(2);
        errorCode = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    }

    private SourceErrorSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
