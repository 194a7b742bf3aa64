/*
 * Protobuf encoder singleton from the Firebase encoders library whose descriptors describe a
 * "metric" field tagged 1 and a "result" field tagged 2. Both are built in the static block before
 * INSTANCE exists. encode checks the value, casts the raw context to ObjectEncoderContext and
 * throws, so it writes no field itself.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class MetricResultEncoder implements ObjectEncoder {

    private static final FieldDescriptor metricResultsDescriptor;
    private static final FieldDescriptor metricName;

    static {
        // Field names come from the builder strings, not the Java names: metricResultsDescriptor
        // holds "metric" and metricName holds "result".
        FieldDescriptor.Builder metricDescrBuilder = FieldDescriptor.builder("metric");
        AtProtobuf fieldOptions = AtProtobuf.builder();
        fieldOptions.tag(1);
        metricResultsDescriptor = metricDescrBuilder.withProperty(fieldOptions.build()).build();

        FieldDescriptor.Builder resultDescrBuilder = FieldDescriptor.builder("result");
        AtProtobuf fieldOptions1 = AtProtobuf.builder();
        fieldOptions1.tag(2);
        metricName = resultDescrBuilder.withProperty(fieldOptions1.build()).build();
    }

    private MetricResultEncoder() {
    }

    static final MetricResultEncoder INSTANCE = new MetricResultEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always ends in a NullPointerException.
        throw null;
    }
}
