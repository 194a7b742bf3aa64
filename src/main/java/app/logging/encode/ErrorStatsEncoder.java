package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Same layout as the inference statistics encoder, but without the model namespace and delegate
 * filter. As a result, httpResponseCode is tag 5 here, not tag 7.
 */
final class ErrorStatsEncoder implements ObjectEncoder {
    /**
     * Shared singleton; the constructor is private, so this is the only instance.
     */
    static final ErrorStatsEncoder instance = new ErrorStatsEncoder();
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor handledErrorsDescriptor;
    private static final FieldDescriptor partiallyHandledErrorsDescriptor;
    private static final FieldDescriptor unhandledErrorsDescriptor;
    private static final FieldDescriptor httpResponseCodeDescriptor;

    private ErrorStatsEncoder() {
    }

    static {
        FieldDescriptor.Builder descriptorBuilder;
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("durationMs");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        durationMsDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult2 = FieldDescriptor.builder("handledErrors");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        descriptorBuilder = ofResult2.withProperty(fieldDescriptorBuilder2.build());
        handledErrorsDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult3 = FieldDescriptor.builder("partiallyHandledErrors");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(3);
        descriptorBuilder = ofResult3.withProperty(fieldDescriptorBuilder3.build());
        partiallyHandledErrorsDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult4 = FieldDescriptor.builder("unhandledErrors");
        FieldDescriptorBuilder fieldDescriptorBuilder4 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder4.tag(4);
        descriptorBuilder = ofResult4.withProperty(fieldDescriptorBuilder4.build());
        unhandledErrorsDescriptor = descriptorBuilder.build();
        // Tag 5 is used here because this encoder has only five fields. The same name carries tag
        // 7 in the inference statistics encoder.
        FieldDescriptor.Builder ofResult5 = FieldDescriptor.builder("httpResponseCode");
        FieldDescriptorBuilder fieldDescriptorBuilder5 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder5.tag(5);
        descriptorBuilder = ofResult5.withProperty(fieldDescriptorBuilder5.build());
        httpResponseCodeDescriptor = descriptorBuilder.build();
    }

    /**
     * Every call ends in the throw below, so none of the five fields is ever written.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
