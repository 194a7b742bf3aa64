package app.logging.encode;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Registers the encoder of each class that a language-identification log event holds, for the JSON
 * and the protobuf encoders of LogRecordImpl.
 */
final class EncoderRegistry implements Configurator {
    static final EncoderRegistry INSTANCE = new EncoderRegistry();

    private EncoderRegistry() {
    }

    @Override
    public void configure(EncoderConfig<?> config) {
        config.registerEncoder(LogContext.class, LogEventEncoder.INSTANCE);
        config.registerEncoder(DetectorEvent2.class, MlSdkEventEncoder.instance);
        config.registerEncoder(EventPayload.class, LanguageIdLogEventEncoder.INSTANCE);
        config.registerEncoder(Metrics.class, ModelEventEncoder.INSTANCE);
        config.registerEncoder(Score.class, ConfidenceThresholdEncoder.instance);
        config.registerEncoder(ImageInfoHolder.class, IdentifiedLanguageResultEncoder.INSTANCE);
        config.registerEncoder(ImageInfo2.class, LanguageCandidateEncoder.INSTANCE);
    }
}
