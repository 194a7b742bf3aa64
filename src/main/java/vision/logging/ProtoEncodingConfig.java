package vision.logging;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Maps each logged payload class to the encoder that writes it. configure fills the given registry
 * in one pass.
 */
public final class ProtoEncodingConfig implements Configurator {
    private ProtoEncodingConfig() {
    }

    /**
     * Stateless, so a single shared instance serves every registry.
     */
    public static final Configurator INSTANCE = new ProtoEncodingConfig();

    @Override
    public final void configure(EncoderConfig encoderRegistry) {
        // Each call pairs a class with one encoder singleton. Adding a payload type means adding a
        // line here, or the registry has no encoder for it. Event types that the program never
        // creates are not registered. The order of calls sets no tags.
        encoderRegistry.registerEncoder(Envelope.class, LogEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(FirelogEvent.class, CommonLogEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ModelOptionsPayload.class, ModelOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(InferenceEvent.class, InferenceEventSchema.INSTANCE);
        // The key is the abstract base class AbstractLogRecord, not a concrete subtype.
        encoderRegistry.registerEncoder(AbstractLogRecord.class, AccelerationEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TensorInfo.class, TensorInfoSchema.INSTANCE);
        encoderRegistry.registerEncoder(OptionsResult.class, OptionsResultCodec.instance);
        encoderRegistry.registerEncoder(InferenceLogB.class, InferenceLogSpecB.instance);
        encoderRegistry.registerEncoder(ModelOptions.class, ModelOptionsSpec.instance);
        encoderRegistry.registerEncoder(InferenceLogA.class, InferenceLogSpecA.instance);
        encoderRegistry.registerEncoder(InferenceLogF.class, InferenceLogSpecF.instance);
        encoderRegistry.registerEncoder(InferenceLogC.class, InferenceLogSpecC.instance);
        // AbstractLogPayload is paired with InferenceLogSpecD; the names do not line up.
        encoderRegistry.registerEncoder(AbstractLogPayload.class, InferenceLogSpecD.instance);
        encoderRegistry.registerEncoder(InferenceLogE.class, InferenceLogSpecE.instance);
        encoderRegistry.registerEncoder(InferenceLogG.class, InferenceLogSpecG.instance);
        encoderRegistry.registerEncoder(ErrorStats.class, ErrorStatsEncoder.INSTANCE);
        // ModelConfigBase is paired with InferenceLogSpecH.
        encoderRegistry.registerEncoder(ModelConfigBase.class, InferenceLogSpecH.instance);
        encoderRegistry.registerEncoder(ScanRequest.class, ScanRequestCodec.instance);
        encoderRegistry.registerEncoder(ImageEvent.class, ImageEncoder.INSTANCE);
    }
}
