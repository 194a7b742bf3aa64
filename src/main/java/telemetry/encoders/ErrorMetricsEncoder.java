/*
 * Defines one shared ObjectEncoder for an error-metrics message. Its static setup builds five
 * field descriptors: durationMs, then three error fields, then httpResponseCode, tagged 1 to 5 in
 * that order. Each descriptor pairs the encoded field name with an AtProtobuf tag. The private
 * constructor keeps INSTANCE as the only instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorMetricsEncoder implements ObjectEncoder {
    /**
     * INSTANCE is constructed before the static block below runs, so nothing in the constructor
     * may depend on the descriptors.
     */
    static final ErrorMetricsEncoder INSTANCE = new ErrorMetricsEncoder();

    private static final FieldDescriptor durationMsDescriptor;

    private static final FieldDescriptor handledErrorsDescriptor;

    private static final FieldDescriptor partiallyHandledErrorsDescriptor;

    private static final FieldDescriptor unhandledErrorsDescriptor;

    private static final FieldDescriptor httpResponseCodeDescriptor;

    static {
        // Every block follows the same steps: start a builder with the field name, create an
        // AtProtobuf annotation, set its tag, and attach it as a property before building the
        // descriptor.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = new AtProtobuf();
        durationMsTag.tag(1);
        durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();

        FieldDescriptor.Builder handledErrorsBuilder = FieldDescriptor.builder("handledErrors");
        AtProtobuf handledErrorsTag = new AtProtobuf();
        handledErrorsTag.tag(2);
        handledErrorsDescriptor = handledErrorsBuilder.withProperty(handledErrorsTag.build()).build();

        FieldDescriptor.Builder partiallyHandledErrorsBuilder = FieldDescriptor.builder("partiallyHandledErrors");
        AtProtobuf partiallyHandledErrorsTag = new AtProtobuf();
        partiallyHandledErrorsTag.tag(3);
        partiallyHandledErrorsDescriptor = partiallyHandledErrorsBuilder.withProperty(partiallyHandledErrorsTag.build()).build();

        FieldDescriptor.Builder unhandledErrorsBuilder = FieldDescriptor.builder("unhandledErrors");
        AtProtobuf unhandledErrorsTag = new AtProtobuf();
        unhandledErrorsTag.tag(4);
        unhandledErrorsDescriptor = unhandledErrorsBuilder.withProperty(unhandledErrorsTag.build()).build();

        // Tag 5 comes after the three error fields. A field added here needs a fresh, unused tag
        // so that existing tags keep their meaning on the wire.
        FieldDescriptor.Builder httpResponseCodeBuilder = FieldDescriptor.builder("httpResponseCode");
        AtProtobuf httpResponseCodeTag = new AtProtobuf();
        httpResponseCodeTag.tag(5);
        httpResponseCodeDescriptor = httpResponseCodeBuilder.withProperty(httpResponseCodeTag.build()).build();
    }

    private ErrorMetricsEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
