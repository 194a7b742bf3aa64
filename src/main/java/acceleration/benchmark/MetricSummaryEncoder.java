/*
 * Declares a singleton Firebase object encoder with three protobuf field descriptors: numSamples
 * at tag 1, errorCode at tag 2 and metricResults at tag 3. The static block builds them once, when
 * the class loads.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class MetricSummaryEncoder implements ObjectEncoder {
    static final MetricSummaryEncoder INSTANCE = new MetricSummaryEncoder();
    private static final FieldDescriptor numSamplesDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor metricResultsDescriptor;

    static {
        // The tags must stay distinct and unchanged, because protobuf output identifies each field
        // by its tag.
        numSamplesDescriptor = FieldDescriptor.builder("numSamples").withProperty(AtProtobuf.builder().tag(1).build()).build();
        errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(2).build()).build();
        metricResultsDescriptor = FieldDescriptor.builder("metricResults").withProperty(AtProtobuf.builder().tag(3).build()).build();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance of this encoder.
     */
    private MetricSummaryEncoder() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
