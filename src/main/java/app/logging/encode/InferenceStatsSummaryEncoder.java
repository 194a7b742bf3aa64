/*
 * Declares a three-field protobuf layout built once when the class loads: logEventKey, eventCount
 * and inferenceDurationStats as fields 1 to 3. The fields sit in static finals beside a single
 * shared INSTANCE that the private constructor keeps unique.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class InferenceStatsSummaryEncoder implements ObjectEncoder {

    /**
     * Static initializers run in order, so this exists before the keys below are set.
     */
    static final InferenceStatsSummaryEncoder INSTANCE = new InferenceStatsSummaryEncoder();
    private static final FieldDescriptor logEventKeyKey;
    private static final FieldDescriptor eventCountKey;
    private static final FieldDescriptor inferenceDurationStatsKey;

    private InferenceStatsSummaryEncoder() {
    }

    static {
        // Each tag fixes the field's protobuf number; eventCount is field 2, so renumbering it
        // changes the encoded output.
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
