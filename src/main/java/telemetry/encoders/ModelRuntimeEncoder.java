package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder that declares seven tagged fields for a model runtime record. Tags run 1 to 7
 * in declaration order, and each tag identifies its field in encoded output.
 */
final class ModelRuntimeEncoder implements ObjectEncoder {
    static final ModelRuntimeEncoder INSTANCE = new ModelRuntimeEncoder();
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor handledErrors;
    private static final FieldDescriptor partiallyHandledErrors;
    private static final FieldDescriptor unhandledErrors;
    private static final FieldDescriptor modelNamespace;
    private static final FieldDescriptor delegateFilter;
    private static final FieldDescriptor httpResponseCode;

    @Override
    public void encode(Object value, Object encoderContext) {
        // The value is passed to this helper before the context cast. Whatever it does, encode
        // never reaches a write, because the method ends in a throw.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // Each descriptor pairs a field name with a numeric tag. Tags must stay unique within this
        // encoder, and an existing field must keep its number.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        FieldTagBuilder durationMsTagBuilder = new FieldTagBuilder();
        durationMsTagBuilder.tag(1);
        durationMs = durationMsBuilder.withProperty(durationMsTagBuilder.build()).build();
        FieldDescriptor.Builder handledErrorsBuilder = FieldDescriptor.builder("handledErrors");
        FieldTagBuilder handledErrorsTagBuilder = new FieldTagBuilder();
        handledErrorsTagBuilder.tag(2);
        handledErrors = handledErrorsBuilder.withProperty(handledErrorsTagBuilder.build()).build();
        FieldDescriptor.Builder partiallyHandledBuilder = FieldDescriptor.builder("partiallyHandledErrors");
        FieldTagBuilder partiallyHandledTagBuilder = new FieldTagBuilder();
        partiallyHandledTagBuilder.tag(3);
        partiallyHandledErrors = partiallyHandledBuilder.withProperty(partiallyHandledTagBuilder.build()).build();
        FieldDescriptor.Builder unhandledErrorsBuilder = FieldDescriptor.builder("unhandledErrors");
        FieldTagBuilder unhandledErrorsTagBuilder = new FieldTagBuilder();
        unhandledErrorsTagBuilder.tag(4);
        unhandledErrors = unhandledErrorsBuilder.withProperty(unhandledErrorsTagBuilder.build()).build();
        FieldDescriptor.Builder modelNamespaceBuilder = FieldDescriptor.builder("modelNamespace");
        FieldTagBuilder modelNamespaceTagBuilder = new FieldTagBuilder();
        modelNamespaceTagBuilder.tag(5);
        modelNamespace = modelNamespaceBuilder.withProperty(modelNamespaceTagBuilder.build()).build();
        FieldDescriptor.Builder delegateFilterBuilder = FieldDescriptor.builder("delegateFilter");
        FieldTagBuilder delegateFilterTagBuilder = new FieldTagBuilder();
        delegateFilterTagBuilder.tag(6);
        delegateFilter = delegateFilterBuilder.withProperty(delegateFilterTagBuilder.build()).build();
        FieldDescriptor.Builder httpBuilder = FieldDescriptor.builder("httpResponseCode");
        FieldTagBuilder httpTagBuilder = new FieldTagBuilder();
        httpTagBuilder.tag(7);
        httpResponseCode = httpBuilder.withProperty(httpTagBuilder.build()).build();
    }

    /**
     * The private constructor means INSTANCE is the only instance.
     */
    private ModelRuntimeEncoder() {
    }
}
