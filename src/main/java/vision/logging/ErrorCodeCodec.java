/*
 * Describes a one-field protobuf message for the Firebase object encoder API, whose only field,
 * errorCode, carries tag 1.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ErrorCodeCodec implements ObjectEncoder {
    /**
     * The constructor is private, so this is the only instance the class's own code creates.
     */
    static final ErrorCodeCodec instance = new ErrorCodeCodec();
    private static final FieldDescriptor errorCodeKey;

    private ErrorCodeCodec() {
    }

    @Override
    public final void encode( Object obj,Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Tag 1 is independent of the tag errorCode gets in other messages, such as 3 in detector
        // events, because tags need to be unique only within one message.
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(1);
        errorCodeKey =
                FieldDescriptor.builder("errorCode")
                        .withProperty(errorCodeTag.build())
                        .build();
    }
}
