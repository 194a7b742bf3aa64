/*
 * Holds the schema for a five-field protobuf message for the encoders library. A static block
 * builds one FieldDescriptor per field, pairing each field name with a tag numbered 1 to 5 in
 * declaration order. The single shared instance is the ObjectEncoder that a context would call.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorStatsEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, which does no harm because the private constructor
     * reads no descriptor; callers share this one instance.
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
        // Each field goes through the same steps: start a builder with the field name, set the tag
        // on a fresh AtProtobuf, attach its result with withProperty, then build. For example,
        // durationMs gets tag 1 and httpResponseCode gets tag 5.
        FieldDescriptor.Builder descriptorBuilder;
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
        // Tags identify fields on the wire, so renumbering or reusing one makes readers of earlier
        // output misread the field.
        FieldDescriptor.Builder ofResult5 = FieldDescriptor.builder("httpResponseCode");
        AtProtobuf fieldDescriptorBuilder5 = new AtProtobuf();
        fieldDescriptorBuilder5.tag(5);
        descriptorBuilder = ofResult5.withProperty(fieldDescriptorBuilder5.build());
        httpResponseCodeDescriptor = descriptorBuilder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The second argument must be an ObjectEncoderContext, or the cast throws
        // ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
