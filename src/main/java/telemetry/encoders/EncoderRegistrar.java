package telemetry.encoders;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Registers the encoder of each class that a log event built by ResultRequestBuilder holds, for the
 * JSON and the protobuf encoders of LogEventImpl.
 */
final class EncoderRegistrar implements Configurator {
    static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    private EncoderRegistrar() {
    }

    @Override
    public void configure(EncoderConfig<?> config) {
        config.registerEncoder(ComponentHolder.class, ComponentHolderEncoder.INSTANCE);
        config.registerEncoder(Options.class, SdkContextEncoder.INSTANCE);
        config.registerEncoder(ModelSourceConfig.class, SubjectSegmenterSchema2.INSTANCE);
        config.registerEncoder(ModelSourceRawSize.class, SubjectSegmenterSchema.INSTANCE);
        config.registerEncoder(ModelRequestOptions.class, PriviViaEventEncoder.INSTANCE);
        config.registerEncoder(PolicyLimit.class, ModelInterpreterEventEncoder.INSTANCE);
        config.registerEncoder(KeyedCounter.class, ImageDataEncoder.INSTANCE);
        config.registerEncoder(BoolFlags.class, SegmentationOptionsEncoder.INSTANCE);
        config.registerEncoder(IntegerRangeOptions.class, RectEncoder.INSTANCE);
        config.registerEncoder(InvocationData.class, LogEventStatsWriter.INSTANCE);
        config.registerEncoder(ModelLatencyKey.class, SubjectSegmenterEncoder.INSTANCE);
        config.registerEncoder(LongValuesHolder.class, LatencyStatsEncoder.INSTANCE);
    }
}
