/*
 * Declares two protobuf fields, latencyMs as number 1 and logSceneBrightness as number 2, builds
 * them once at class initialisation and shares them through INSTANCE; encode runs the check on the
 * event and casts the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code SceneBrightnessEvent}s.
 */
final class SceneBrightnessEventEncoder implements ObjectEncoder {
    /**
     * This is the single shared instance, and the private constructor forbids any others.
     */
    static final SceneBrightnessEventEncoder INSTANCE = new SceneBrightnessEventEncoder();

    private static final FieldDescriptor latencyMsDescriptor;
    private static final FieldDescriptor logSceneBrightnessDescriptor;

    static {
        FieldDescriptor.Builder latencyMsBuilder = FieldDescriptor.builder("latencyMs");
        AtProtobuf latencyMsTag = new AtProtobuf();
        // latencyMs is 1 here but 2 in the capture-latency encoder, because field numbers are
        // scoped to one message.
        latencyMsTag.tag(1);
        latencyMsDescriptor = latencyMsBuilder.withProperty(latencyMsTag.build()).build();
        FieldDescriptor.Builder logSceneBrightnessBuilder =
                FieldDescriptor.builder("logSceneBrightness");
        AtProtobuf logSceneBrightnessTag = new AtProtobuf();
        logSceneBrightnessTag.tag(2);
        logSceneBrightnessDescriptor =
                logSceneBrightnessBuilder.withProperty(logSceneBrightnessTag.build()).build();
    }

    private SceneBrightnessEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        // A ctx of any other type throws ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
