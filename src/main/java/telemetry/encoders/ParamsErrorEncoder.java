package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder in which imageInfo is tag 2 and isColdCall is tag 3, the reverse of
 * ImageErrorEncoder's order.
 */
final class ParamsErrorEncoder implements ObjectEncoder {
    static final ParamsErrorEncoder INSTANCE = new ParamsErrorEncoder();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor params;

    @Override
    public void encode(Object value, Object encoderContext) {
        // Every call throws a NullPointerException before any field is written.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // The tag numbers follow this encoder's own declaration order, not a shared scheme.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTagBuilder = new FieldTagBuilder();
        errorCodeTagBuilder.tag(1);
        errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        FieldTagBuilder imageInfoTagBuilder = new FieldTagBuilder();
        imageInfoTagBuilder.tag(2);
        imageInfo = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        FieldTagBuilder isColdCallTagBuilder = new FieldTagBuilder();
        isColdCallTagBuilder.tag(3);
        isColdCall = isColdCallBuilder.withProperty(isColdCallTagBuilder.build()).build();
        FieldDescriptor.Builder paramsBuilder = FieldDescriptor.builder("params");
        FieldTagBuilder paramsTagBuilder = new FieldTagBuilder();
        paramsTagBuilder.tag(4);
        params = paramsBuilder.withProperty(paramsTagBuilder.build()).build();
    }

    private ParamsErrorEncoder() {
    }
}
