/*
 * Singleton object encoder that declares two protobuf field descriptors, eventType with tag 1 and
 * errorCode with tag 2. Both descriptors are built once in the static initializer. The private
 * constructor leaves INSTANCE as the only instance.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * 错误事件编码器：
 * 利用对象编码器
 */
final class ErrorEventEncoder implements ObjectEncoder {
    static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
    private static final FieldDescriptor eventType;
    private static final FieldDescriptor errorCode;

    static {
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        AtProtobuf eventTypeTag = AtProtobuf.builder();
        eventTypeTag.tag(1);
        eventType = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(2);
        errorCode = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private ErrorEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
