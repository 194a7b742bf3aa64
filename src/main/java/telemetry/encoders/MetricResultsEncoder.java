/*
 * Defines the protobuf numbering for numSamples (1), errorCode (2) and metricResults (3). It
 * builds each descriptor once in the static block and shares them through a single encoder
 * instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for numSamples (tag 1), errorCode (tag 2) and metricResults (tag 3). The descriptors are
 * created once, when the class loads.
 */
final class MetricResultsEncoder implements ObjectEncoder {
    static final MetricResultsEncoder INSTANCE = new MetricResultsEncoder();

    /**
     * Each of these is assigned exactly once, in the static block below; because they are blank
     * static finals, any added field must also be assigned there or the class will not compile.
     */
    private static final FieldDescriptor numSamplesField;
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor metricResultsField;

    static {
        FieldDescriptor.Builder numSamplesBuilder = FieldDescriptor.builder("numSamples");
        AtProtobuf numSamplesTag = new AtProtobuf();
        numSamplesTag.tag(1);
        numSamplesField = numSamplesBuilder.withProperty(numSamplesTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(2);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        // metricResults takes tag 3 after errorCode, so a new field needs the next unused number,
        // for example 4, never a reused one.
        FieldDescriptor.Builder metricResultsBuilder = FieldDescriptor.builder("metricResults");
        AtProtobuf metricResultsTag = new AtProtobuf();
        metricResultsTag.tag(3);
        metricResultsField = metricResultsBuilder.withProperty(metricResultsTag.build()).build();
    }

    /**
     * The private constructor keeps INSTANCE as the sole object.
     */
    private MetricResultsEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
