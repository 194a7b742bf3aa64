/*
 * Value encoder exposed through one static instance. Class loading declares three protobuf-tagged
 * fields: logEventKey at tag 1, eventCount at tag 2 and inferenceDurationStats at tag 3.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventEncoder implements ValueEncoder {
    static final InferenceEventEncoder instance;
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    /**
     * No other instances can be created, so callers share the static instance.
     */
    private InferenceEventEncoder() {
    }

    static {
        instance = new InferenceEventEncoder();
        // Each field name is bound to its AtProtobuf tag here. Tag numbers, not names, identify
        // fields in protobuf output, so they must stay unique and fixed.
        FieldDescriptor.Builder field = FieldDescriptor.builder("logEventKey");
        final AtProtobuf builder = AtProtobuf.builder();
        builder.tag(1);
        logEventKeyDescriptor = field.withProperty(builder.build()).build();
        FieldDescriptor.Builder field2 = FieldDescriptor.builder("eventCount");
        final AtProtobuf builder2 = AtProtobuf.builder();
        builder2.tag(2);
        eventCountDescriptor = field2.withProperty(builder2.build()).build();
        FieldDescriptor.Builder field3 = FieldDescriptor.builder("inferenceDurationStats");
        final AtProtobuf builder3 = AtProtobuf.builder();
        builder3.tag(3);
        inferenceDurationStatsDescriptor = field3.withProperty(builder3.build()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        // The context argument is cast to ObjectEncoderContext, so any other context type fails
        // with ClassCastException.
        final ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }
}
