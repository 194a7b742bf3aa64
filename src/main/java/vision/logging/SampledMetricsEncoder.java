/*
 * Protobuf encoder singleton from the Firebase encoders library for a three-field message:
 * numSamples tagged 1, errorCode tagged 2 and metricResults tagged 3. The static initializer
 * builds each descriptor from a field name plus an AtProtobuf tag, all before INSTANCE is created.
 * encode checks the value, casts the raw context and throws, so none of the three fields is
 * written from here.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SampledMetricsEncoder implements ObjectEncoder {
    private static final FieldDescriptor numSamplesDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor metricResultsDescriptor;

    static {
        // Tags 1 to 3 must stay distinct, since two fields sharing a tag could not be told apart
        // by a protobuf decoder.
        FieldDescriptor.Builder numSamplesDescrBuilder = FieldDescriptor.builder("numSamples");
        AtProtobuf fieldOptions = AtProtobuf.builder();
        fieldOptions.tag(1);
        numSamplesDescriptor = numSamplesDescrBuilder.withProperty(fieldOptions.build()).build();

        FieldDescriptor.Builder errorCodeDescrBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldOptions1 = AtProtobuf.builder();
        fieldOptions1.tag(2);
        errorCodeDescriptor = errorCodeDescrBuilder.withProperty(fieldOptions1.build()).build();

        FieldDescriptor.Builder metricResultsDescrBuilder = FieldDescriptor.builder("metricResults");
        AtProtobuf fieldOptions2 = AtProtobuf.builder();
        fieldOptions2.tag(3);
        metricResultsDescriptor = metricResultsDescrBuilder.withProperty(fieldOptions2.build()).build();
    }

    private SampledMetricsEncoder() {
    }

    static final SampledMetricsEncoder INSTANCE = new SampledMetricsEncoder();

    @java.lang.Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A context that is not an ObjectEncoderContext throws ClassCastException here, before the
        // final throw.
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always ends in a NullPointerException.
        throw null;
    }
}
