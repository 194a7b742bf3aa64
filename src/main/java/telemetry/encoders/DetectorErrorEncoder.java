package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Tag order differs from declaration order. loggingInitializationMs is tag 4 and otherErrors is
 * tag 5, even though otherErrors is declared first.
 */
final class DetectorErrorEncoder implements ObjectEncoder {
    static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor errorCodes;
    private static final FieldDescriptor totalInitializationMs;
    private static final FieldDescriptor otherErrors;
    private static final FieldDescriptor loggingInitializationMs;

    private DetectorErrorEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("detectorOptions");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(1);
        detectorOptions = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // errorCodes is plural here, unlike the single errorCode field in the other encoders. It
        // takes tag 2.
        descriptorBuilder = FieldDescriptor.builder("errorCodes");
        fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(2);
        errorCodes = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("totalInitializationMs");
        fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(3);
        totalInitializationMs = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // Built before otherErrors, so the tags ascend in build order rather than in field order.
        descriptorBuilder = FieldDescriptor.builder("loggingInitializationMs");
        fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(4);
        loggingInitializationMs = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("otherErrors");
        fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(5);
        otherErrors = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
