/*
 * Singleton ObjectEncoder describing six protobuf fields of a session log, tagged 1 to 6: a common
 * log event, image info, detector options and three millisecond durations. All descriptors and
 * INSTANCE are built once in a static block at class load. encode hands the object to
 * UncreatedTypeCast.check, casts the second argument to ObjectEncoderContext and then throws, so
 * no field is ever written.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the detector session log fields.
 */
final class DetectorSessionLogSchema implements ObjectEncoder {

    /**
     * The Java name differs from the wire name: the builder is given "inferenceCommonLogEvent",
     * and only that string is stored in the descriptor.
     */
    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor loadDurationMs;
    private static final FieldDescriptor sessionDurationMs;
    private static final FieldDescriptor sessionTotalInferenceDurationMs;
    static final DetectorSessionLogSchema INSTANCE;

    static {
        // INSTANCE comes first; its private constructor reads no static field, so the
        // still-unassigned descriptors do not affect it.
        INSTANCE = new DetectorSessionLogSchema();

        final FieldDescriptor.Builder commonLogEventFieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final AtProtobuf commonLogEventFieldTagBuilder = new AtProtobuf();
        commonLogEventFieldTagBuilder.tag(1);
        commonLogEvent = commonLogEventFieldDescriptorBuilder.withProperty(commonLogEventFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder imageInfoFieldDescriptorBuilder = FieldDescriptor.builder("imageInfo");
        final AtProtobuf imageInfoFieldTagBuilder = new AtProtobuf();
        imageInfoFieldTagBuilder.tag(2);
        imageInfo = imageInfoFieldDescriptorBuilder.withProperty(imageInfoFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder detectorOptionsFieldDescriptorBuilder = FieldDescriptor.builder("detectorOptions");
        final AtProtobuf detectorOptionsFieldTagBuilder = new AtProtobuf();
        detectorOptionsFieldTagBuilder.tag(3);
        detectorOptions = detectorOptionsFieldDescriptorBuilder.withProperty(detectorOptionsFieldTagBuilder.build()).build();

        // Tags 4, 5 and 6 hold the load, session and total inference durations. The names end in
        // Ms, but nothing here converts or checks units.
        final FieldDescriptor.Builder loadDurationMsFieldDescriptorBuilder = FieldDescriptor.builder("loadDurationMs");
        final AtProtobuf loadDurationMsFieldTagBuilder = new AtProtobuf();
        loadDurationMsFieldTagBuilder.tag(4);
        loadDurationMs = loadDurationMsFieldDescriptorBuilder.withProperty(loadDurationMsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder sessionDurationMsFieldDescriptorBuilder = FieldDescriptor.builder("sessionDurationMs");
        final AtProtobuf sessionDurationMsFieldTagBuilder = new AtProtobuf();
        sessionDurationMsFieldTagBuilder.tag(5);
        sessionDurationMs = sessionDurationMsFieldDescriptorBuilder.withProperty(sessionDurationMsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder sessionTotalInferenceDurationMsFieldDescriptorBuilder = FieldDescriptor.builder("sessionTotalInferenceDurationMs");
        final AtProtobuf sessionTotalInferenceDurationMsFieldTagBuilder = new AtProtobuf();
        sessionTotalInferenceDurationMsFieldTagBuilder.tag(6);
        sessionTotalInferenceDurationMs = sessionTotalInferenceDurationMsFieldDescriptorBuilder.withProperty(sessionTotalInferenceDurationMsFieldTagBuilder.build()).build();
    }

    private DetectorSessionLogSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // This cast runs after the check call and throws ClassCastException if obj2 is another
        // type; otherwise throw null raises a NullPointerException, which reaches the caller
        // instead of an IOException.
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
