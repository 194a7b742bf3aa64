package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder singleton describing seven metrics fields, each bound to a fixed proto tag from 1 to 7.
 */
final class MetricsDescriptor implements ObjectEncoder {

    static final MetricsDescriptor instance = new MetricsDescriptor();
    private static final FieldDescriptor delegateFilterDescriptor;
    private static final FieldDescriptor unhandledErrorsDescriptor;
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor httpResponseCodeDescriptor;
    private static final FieldDescriptor modelNamespaceDescriptor;
    private static final FieldDescriptor partiallyHandledErrorsDescriptor;
    private static final FieldDescriptor handledErrorsDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder builder = FieldDescriptor.of("durationMs");
        ProtoTagBuilder tagBuilder = new ProtoTagBuilder();
        tagBuilder.setTag(1);
        durationMsDescriptor = builder.withProtoTag(tagBuilder.build()).build();

        builder = FieldDescriptor.of("handledErrors");
        tagBuilder = new ProtoTagBuilder();
        tagBuilder.setTag(2);
        handledErrorsDescriptor = builder.withProtoTag(tagBuilder.build()).build();

        builder = FieldDescriptor.of("partiallyHandledErrors");
        tagBuilder = new ProtoTagBuilder();
        tagBuilder.setTag(3);
        partiallyHandledErrorsDescriptor = builder.withProtoTag(tagBuilder.build()).build();

        builder = FieldDescriptor.of("unhandledErrors");
        tagBuilder = new ProtoTagBuilder();
        tagBuilder.setTag(4);
        unhandledErrorsDescriptor = builder.withProtoTag(tagBuilder.build()).build();

        builder = FieldDescriptor.of("modelNamespace");
        tagBuilder = new ProtoTagBuilder();
        tagBuilder.setTag(5);
        modelNamespaceDescriptor = builder.withProtoTag(tagBuilder.build()).build();

        builder = FieldDescriptor.of("delegateFilter");
        tagBuilder = new ProtoTagBuilder();
        tagBuilder.setTag(6);
        delegateFilterDescriptor = builder.withProtoTag(tagBuilder.build()).build();

        builder = FieldDescriptor.of("httpResponseCode");
        tagBuilder = new ProtoTagBuilder();
        tagBuilder.setTag(7);
        httpResponseCodeDescriptor = builder.withProtoTag(tagBuilder.build()).build();
    }

    private MetricsDescriptor() {
        // Private constructor for singleton instance
    }

    /**
     * Every call ends by throwing, so this encoder never writes any field.
     */
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
