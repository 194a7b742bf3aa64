package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * A {@link ObjectEncoder} for {@code SceneBrightnessEvent}s.
 */
final class SceneBrightnessEventEncoder implements ObjectEncoder {
    /**
     * Shared single instance; the private constructor prevents others from being created.
     */
    static final SceneBrightnessEventEncoder INSTANCE = new SceneBrightnessEventEncoder();

    private static final FieldDescriptor latencyMsDescriptor;
    private static final FieldDescriptor logSceneBrightnessDescriptor;

    static {
        // latencyMs takes tag 1 here but tag 2 in the capture latency encoder. Tag numbers only
        // need to be unique within one encoder.
        FieldDescriptor.Builder latencyMsBuilder = FieldDescriptor.builder("latencyMs");
        FieldDescriptorBuilder latencyMsTag = new FieldDescriptorBuilder();
        latencyMsTag.tag(1);
        latencyMsDescriptor = latencyMsBuilder.withProperty(latencyMsTag.build()).build();
        FieldDescriptor.Builder logSceneBrightnessBuilder =
                FieldDescriptor.builder("logSceneBrightness");
        FieldDescriptorBuilder logSceneBrightnessTag = new FieldDescriptorBuilder();
        logSceneBrightnessTag.tag(2);
        logSceneBrightnessDescriptor =
                logSceneBrightnessBuilder.withProperty(logSceneBrightnessTag.build()).build();
    }

    private SceneBrightnessEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        // This runs on the event before the context cast. A context of the wrong type would then
        // fail with ClassCastException.
        android.support.v4.media.OooO00o_2.OooO00o(event);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
