/*
 * Describes a two-field proto message with static descriptors: errorSpace with tag 1 and errorCode
 * with tag 2. Both are built once in the static initializer, and INSTANCE is the single shared
 * encoder.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorSpaceEncoder implements ObjectEncoder {
    static final ErrorSpaceEncoder INSTANCE = new ErrorSpaceEncoder();
    private ErrorSpaceEncoder() {}

    private static final FieldDescriptor errorSpaceDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorSpace");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        errorSpaceDescriptor = builder.withProperty(tag.build()).build();
        // The builder and the tag are both replaced here, so errorCode gets tag 2 and errorSpace
        // keeps tag 1.
        builder = FieldDescriptor.builder("errorCode");
        tag = AtProtobuf.builder();
        tag.tag(2);
        errorCodeDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
