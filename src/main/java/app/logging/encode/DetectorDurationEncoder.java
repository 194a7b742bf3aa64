/*
 * Declares the protobuf field layout of a detector duration record. It builds four
 * FieldDescriptors once at class load: durationMs, detectorOptions, eventType and errorCode,
 * tagged 1 to 4. The single INSTANCE, reachable only through the static field, shares these keys.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class DetectorDurationEncoder implements ObjectEncoder {

    static final DetectorDurationEncoder INSTANCE = new DetectorDurationEncoder();
    private static final FieldDescriptor durationMsKey;
    private static final FieldDescriptor detectorOptionsKey;
    private static final FieldDescriptor eventTypeKey;
    private static final FieldDescriptor errorCodeKey;

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private DetectorDurationEncoder() {
    }

    static {
        // Each descriptor gets its protobuf field number from the AtProtobuf tag; durationMs is
        // field 1 and errorCode field 4. Changing a number changes how the value is keyed on the
        // wire.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("durationMs");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        durationMsKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("detectorOptions");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        detectorOptionsKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("eventType");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        eventTypeKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("errorCode");
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(4);
        errorCodeKey = builder7.withProperty(builder8.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
