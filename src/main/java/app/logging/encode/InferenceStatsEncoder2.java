/*
 * Declares the protobuf field layout of an inference statistics record. It builds three
 * FieldDescriptors at class load, logEventKey, eventCount and inferenceDurationStats, numbered 1
 * to 3. One private-constructed INSTANCE shares them.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class InferenceStatsEncoder2 implements ObjectEncoder {

    /**
     * Assigned before the static block runs; the empty constructor needs none of the keys.
     */
    static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();
    private static final FieldDescriptor logEventKeyKey;
    private static final FieldDescriptor eventCountKey;
    private static final FieldDescriptor inferenceDurationStatsKey;

    private InferenceStatsEncoder2() {
    }

    static {
        // The AtProtobuf tag is the field number: logEventKey 1, eventCount 2,
        // inferenceDurationStats 3.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("logEventKey");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        logEventKeyKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("eventCount");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        eventCountKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        inferenceDurationStatsKey = builder5.withProperty(builder6.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
