package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * 错误事件编码器：
 * 利用对象编码器
 */
final class ErrorEventEncoder implements ObjectEncoder {
    /**
     * Single shared instance; the private constructor stops other instances from being made.
     */
    static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
    private static final FieldDescriptor eventType;
    private static final FieldDescriptor errorCode;

    static {
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        ProtoTagBuilder eventTypeTag = new ProtoTagBuilder();
        eventTypeTag.setTag(1);
        eventType = eventTypeBuilder.property(eventTypeTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.setTag(2);
        errorCode = errorCodeBuilder.property(errorCodeTag.build()).build();
    }

    private ErrorEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
