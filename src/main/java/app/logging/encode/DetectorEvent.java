package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/** Encoder holding the field descriptors of a detector event. */
final class DetectorEvent implements ObjectEncoder {

    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    static final DetectorEvent INSTANCE = new DetectorEvent();

    /**
     * Tags 1 to 3 follow declaration order and must stay unique within this encoder.
     */
    private static final FieldDescriptor detectorOptionsDescriptor;

    private static final FieldDescriptor eventTypeDescriptor;

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder detectorOptionsBuilder =
                FieldDescriptor.builder("detectorOptions");
        ProtobufTagBuilder detectorOptionsTag = new ProtobufTagBuilder();
        detectorOptionsTag.tag(1);
        detectorOptionsDescriptor =
                detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder eventTypeBuilder =
                FieldDescriptor.builder("eventType");
        ProtobufTagBuilder eventTypeTag = new ProtobufTagBuilder();
        eventTypeTag.tag(2);
        eventTypeDescriptor =
                eventTypeBuilder.withProperty(eventTypeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder errorCodeBuilder =
                FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
        errorCodeTag.tag(3);
        errorCodeDescriptor =
                errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private DetectorEvent() {}

    @Override
    public final void encode(Object value, Object context) {
        // The value goes through this call before the method throws.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // A context of the wrong type fails here with ClassCastException before the throw.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }


}
