/*
 * Builds the four protobuf field descriptors of a supported-formats message once, when the class
 * is initialized, and shares one encoder instance that keeps no per-call state. Each name is tied
 * to a fixed field number.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a supported-formats record with four fields, tagged 1 through 4 in declaration
 * order.
 */
final class SupportedFormatsEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs; this order is fine only while the constructor reads
     * none of the descriptors, which are still null then.
     */
    static final SupportedFormatsEncoder instance = new SupportedFormatsEncoder();
    private static final FieldDescriptor supportedFormatsField;
    private static final FieldDescriptor durationMsField;
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor allowManualInputField;

    static {
        // Each descriptor is built the same way: name the field, set its tag on a fresh
        // AtProtobuf, attach the built annotation with withProperty, then build.
        FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
        AtProtobuf supportedFormatsProtobuf = new AtProtobuf();
        supportedFormatsProtobuf.tag(1);
        supportedFormatsField = supportedFormatsBuilder.withProperty(supportedFormatsProtobuf.build()).build();
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsProtobuf = new AtProtobuf();
        durationMsProtobuf.tag(2);
        durationMsField = durationMsBuilder.withProperty(durationMsProtobuf.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeProtobuf = new AtProtobuf();
        errorCodeProtobuf.tag(3);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeProtobuf.build()).build();
        FieldDescriptor.Builder allowManualInputBuilder = FieldDescriptor.builder("allowManualInput");
        AtProtobuf allowManualInputProtobuf = new AtProtobuf();
        // allowManualInput takes the last number, 4; a new field needs an unused number such as 5,
        // since protobuf field numbers must be unique within a message.
        allowManualInputProtobuf.tag(4);
        allowManualInputField = allowManualInputBuilder.withProperty(allowManualInputProtobuf.build()).build();
    }

    /**
     * Private, so instance is the only object of this class.
     */
    private SupportedFormatsEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
