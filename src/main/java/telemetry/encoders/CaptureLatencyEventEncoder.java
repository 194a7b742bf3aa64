/*
 * Defines five protobuf fields, options, latencyMs, burstCount, estimatedCaptureLatencyMs and
 * errorCode, numbered 1 to 5, and builds each descriptor once in the static initializer. Callers
 * share INSTANCE, and encode runs the check on the event before casting the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code CaptureLatencyEvent}s.
 */
final class CaptureLatencyEventEncoder implements ObjectEncoder {
    /**
     * This is one stateless instance for all callers, because every descriptor is static final;
     * the private constructor forbids any others.
     */
    static final CaptureLatencyEventEncoder INSTANCE = new CaptureLatencyEventEncoder();

    /**
     * Each descriptor pairs a field name with an AtProtobuf tag, and protobuf binary output
     * identifies the field by that tag rather than by the name.
     */
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor latencyMsDescriptor;
    private static final FieldDescriptor burstCountDescriptor;
    private static final FieldDescriptor estimatedCaptureLatencyMsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = new AtProtobuf();
        // The tag is set before build() because the annotation is made from the builder's state at
        // that call, so options gets number 1.
        optionsTag.tag(1);
        optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
        FieldDescriptor.Builder latencyMsBuilder = FieldDescriptor.builder("latencyMs");
        AtProtobuf latencyMsTag = new AtProtobuf();
        latencyMsTag.tag(2);
        latencyMsDescriptor = latencyMsBuilder.withProperty(latencyMsTag.build()).build();
        FieldDescriptor.Builder burstCountBuilder = FieldDescriptor.builder("burstCount");
        AtProtobuf burstCountTag = new AtProtobuf();
        burstCountTag.tag(3);
        burstCountDescriptor = burstCountBuilder.withProperty(burstCountTag.build()).build();
        FieldDescriptor.Builder estimatedCaptureLatencyMsBuilder =
                FieldDescriptor.builder("estimatedCaptureLatencyMs");
        AtProtobuf estimatedCaptureLatencyMsTag = new AtProtobuf();
        estimatedCaptureLatencyMsTag.tag(4);
        estimatedCaptureLatencyMsDescriptor =
                estimatedCaptureLatencyMsBuilder
                        .withProperty(estimatedCaptureLatencyMsTag.build())
                        .build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        // The numbers run from 1 to 5 in declaration order and must stay distinct, since reusing 5
        // would give two fields the same wire number.
        errorCodeTag.tag(5);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private CaptureLatencyEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        // A ctx that is not an ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
