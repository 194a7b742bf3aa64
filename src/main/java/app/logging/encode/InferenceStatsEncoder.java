/*
 * Describes a seven-field protobuf message with the encoders library and exposes the shared
 * instance as its ObjectEncoder. The static block gives each field a FieldDescriptor whose
 * AtProtobuf tag runs from 1 to 7 in declaration order. The first four fields share names and tags
 * with the error stats message, while modelNamespace, delegateFilter and httpResponseCode take
 * tags 5, 6 and 7.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceStatsEncoder implements ObjectEncoder {
    /**
     * Initialized before the static block; the empty private constructor touches no descriptor, so
     * that order does no harm, and no other instance can be made.
     */
    static final InferenceStatsEncoder instance = new InferenceStatsEncoder();
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor handledErrorsDescriptor;
    private static final FieldDescriptor partiallyHandledErrorsDescriptor;
    private static final FieldDescriptor unhandledErrorsDescriptor;
    private static final FieldDescriptor modelNamespaceDescriptor;
    private static final FieldDescriptor delegateFilterDescriptor;
    private static final FieldDescriptor httpResponseCodeDescriptor;

    private InferenceStatsEncoder() {
    }

    static {
        // descriptorBuilder is reused for every field and reassigned before each build, so each
        // descriptor holds only its own name and tag.
        FieldDescriptor.Builder descriptorBuilder;
        // Each step pairs a name with a tag, from "durationMs" with 1 here down to
        // "httpResponseCode" with 7 at the end.
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("durationMs");
        AtProtobuf fieldDescriptorBuilder = new AtProtobuf();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        durationMsDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult2 = FieldDescriptor.builder("handledErrors");
        AtProtobuf fieldDescriptorBuilder2 = new AtProtobuf();
        fieldDescriptorBuilder2.tag(2);
        descriptorBuilder = ofResult2.withProperty(fieldDescriptorBuilder2.build());
        handledErrorsDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult3 = FieldDescriptor.builder("partiallyHandledErrors");
        AtProtobuf fieldDescriptorBuilder3 = new AtProtobuf();
        fieldDescriptorBuilder3.tag(3);
        descriptorBuilder = ofResult3.withProperty(fieldDescriptorBuilder3.build());
        partiallyHandledErrorsDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult4 = FieldDescriptor.builder("unhandledErrors");
        AtProtobuf fieldDescriptorBuilder4 = new AtProtobuf();
        fieldDescriptorBuilder4.tag(4);
        descriptorBuilder = ofResult4.withProperty(fieldDescriptorBuilder4.build());
        unhandledErrorsDescriptor = descriptorBuilder.build();
        // httpResponseCode sits at tag 7 here but at tag 5 in the error stats message, so the two
        // messages are not interchangeable on the wire.
        FieldDescriptor.Builder ofResult5 = FieldDescriptor.builder("modelNamespace");
        AtProtobuf fieldDescriptorBuilder5 = new AtProtobuf();
        fieldDescriptorBuilder5.tag(5);
        descriptorBuilder = ofResult5.withProperty(fieldDescriptorBuilder5.build());
        modelNamespaceDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult6 = FieldDescriptor.builder("delegateFilter");
        AtProtobuf fieldDescriptorBuilder6 = new AtProtobuf();
        fieldDescriptorBuilder6.tag(6);
        descriptorBuilder = ofResult6.withProperty(fieldDescriptorBuilder6.build());
        delegateFilterDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult7 = FieldDescriptor.builder("httpResponseCode");
        AtProtobuf fieldDescriptorBuilder7 = new AtProtobuf();
        fieldDescriptorBuilder7.tag(7);
        descriptorBuilder = ofResult7.withProperty(fieldDescriptorBuilder7.build());
        httpResponseCodeDescriptor = descriptorBuilder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A second argument of any other type makes this cast throw ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
