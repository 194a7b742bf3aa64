/*
 * Sets up the protobuf schema of a model-runtime record as seven static field descriptors, tagged
 * 1 to 7 in declaration order. These are a duration, three error fields, a model namespace, a
 * delegate filter and an HTTP response code. All are built once when the class loads, and the
 * class exposes one INSTANCE behind a private constructor.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelRuntimeEncoder implements ObjectEncoder {
    /**
     * Only instance; it is created before the static block assigns the descriptors, which is fine
     * because the constructor touches none of them.
     */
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
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // durationMs opens the message at tag 1; each later field repeats the name, tag,
        // withProperty, build sequence with the next number.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTagBuilder = new AtProtobuf();
        durationMsTagBuilder.tag(1);
        durationMs = durationMsBuilder.withProperty(durationMsTagBuilder.build()).build();
        FieldDescriptor.Builder handledErrorsBuilder = FieldDescriptor.builder("handledErrors");
        AtProtobuf handledErrorsTagBuilder = new AtProtobuf();
        handledErrorsTagBuilder.tag(2);
        handledErrors = handledErrorsBuilder.withProperty(handledErrorsTagBuilder.build()).build();
        // The builder locals here use shorter names than the field, but the string passed to
        // builder decides the descriptor's name: partiallyHandledErrors, at tag 3.
        FieldDescriptor.Builder partiallyHandledBuilder = FieldDescriptor.builder("partiallyHandledErrors");
        AtProtobuf partiallyHandledTagBuilder = new AtProtobuf();
        partiallyHandledTagBuilder.tag(3);
        partiallyHandledErrors = partiallyHandledBuilder.withProperty(partiallyHandledTagBuilder.build()).build();
        FieldDescriptor.Builder unhandledErrorsBuilder = FieldDescriptor.builder("unhandledErrors");
        AtProtobuf unhandledErrorsTagBuilder = new AtProtobuf();
        unhandledErrorsTagBuilder.tag(4);
        unhandledErrors = unhandledErrorsBuilder.withProperty(unhandledErrorsTagBuilder.build()).build();
        FieldDescriptor.Builder modelNamespaceBuilder = FieldDescriptor.builder("modelNamespace");
        AtProtobuf modelNamespaceTagBuilder = new AtProtobuf();
        modelNamespaceTagBuilder.tag(5);
        modelNamespace = modelNamespaceBuilder.withProperty(modelNamespaceTagBuilder.build()).build();
        FieldDescriptor.Builder delegateFilterBuilder = FieldDescriptor.builder("delegateFilter");
        AtProtobuf delegateFilterTagBuilder = new AtProtobuf();
        delegateFilterTagBuilder.tag(6);
        delegateFilter = delegateFilterBuilder.withProperty(delegateFilterTagBuilder.build()).build();
        // httpResponseCode is last at tag 7, so the seven tags run from 1 to 7 with no gaps or
        // repeats.
        FieldDescriptor.Builder httpBuilder = FieldDescriptor.builder("httpResponseCode");
        AtProtobuf httpTagBuilder = new AtProtobuf();
        httpTagBuilder.tag(7);
        httpResponseCode = httpBuilder.withProperty(httpTagBuilder.build()).build();
    }

    private ModelRuntimeEncoder() {
    }
}
