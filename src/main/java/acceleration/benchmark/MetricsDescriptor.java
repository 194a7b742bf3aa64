/*
 * Defines a singleton ObjectEncoder with seven protobuf field descriptors created during class
 * initialization, numbered in assignment order: durationMs 1, handledErrors 2,
 * partiallyHandledErrors 3, unhandledErrors 4, modelNamespace 5, delegateFilter 6,
 * httpResponseCode 7. The field declarations list them in a different order, which has no effect
 * on the numbers.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class MetricsDescriptor implements ObjectEncoder {

    /**
     * Constructed before the static block, so all seven descriptor fields are still null inside
     * the constructor.
     */
    static final MetricsDescriptor instance = new MetricsDescriptor();
    private static final FieldDescriptor delegateFilterDescriptor;
    private static final FieldDescriptor unhandledErrorsDescriptor;
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor httpResponseCodeDescriptor;
    private static final FieldDescriptor modelNamespaceDescriptor;
    private static final FieldDescriptor partiallyHandledErrorsDescriptor;
    private static final FieldDescriptor handledErrorsDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("durationMs");
        // One variable is reassigned for each field; a new AtProtobuf.builder() call per field
        // keeps earlier tags out of later descriptors.
        AtProtobuf tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(1);
        durationMsDescriptor = builder.withProperty(tagBuilder.build()).build();

        builder = FieldDescriptor.builder("handledErrors");
        tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(2);
        handledErrorsDescriptor = builder.withProperty(tagBuilder.build()).build();

        builder = FieldDescriptor.builder("partiallyHandledErrors");
        tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(3);
        partiallyHandledErrorsDescriptor = builder.withProperty(tagBuilder.build()).build();

        builder = FieldDescriptor.builder("unhandledErrors");
        tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(4);
        unhandledErrorsDescriptor = builder.withProperty(tagBuilder.build()).build();

        builder = FieldDescriptor.builder("modelNamespace");
        tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(5);
        modelNamespaceDescriptor = builder.withProperty(tagBuilder.build()).build();

        builder = FieldDescriptor.builder("delegateFilter");
        tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(6);
        delegateFilterDescriptor = builder.withProperty(tagBuilder.build()).build();

        builder = FieldDescriptor.builder("httpResponseCode");
        tagBuilder = AtProtobuf.builder();
        // Numbers 1 through 15 keep the protobuf key in one byte; for a varint, field 7 gives (7
        // << 3) | 0 = 56.
        tagBuilder.tag(7);
        httpResponseCodeDescriptor = builder.withProperty(tagBuilder.build()).build();
    }

    private MetricsDescriptor() {
        // Private constructor for singleton instance
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The second argument must be an ObjectEncoderContext, or a ClassCastException is thrown
        // here.
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
