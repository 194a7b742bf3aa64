/*
 * Wraps a ConfigBuilder and turns it into serialized log bytes. Callers attach a request through
 * withConfig and a ModelOptionsBuilder through withOptions. serialize then stamps that options
 * builder into the config as its source spec and encodes the whole config as JSON or protobuf,
 * both configured by BenchmarkEncoderRegistry. getVersion tells CctLogSender whether to send the
 * bytes as telemetry or as data.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import java.io.UnsupportedEncodingException;
import com.google.android.gms.common.internal.Preconditions;

public final class LogEventEncoder2 implements LabelerClient {

  private final int eventKind;
  private final ConfigBuilder eventHolder;
  private ModelOptionsBuilder metadataBuilder =
      new ModelOptionsBuilder();

  private LogEventEncoder2(ConfigBuilder configWriter, int kind) {
    eventHolder = configWriter;
    eventKind = kind;
  }

  /**
   * Version 0, which CctLogSender sends as a telemetry event.
   */
  public static LabelerClient ofEvent(ConfigBuilder configWriter) {
    return new LogEventEncoder2(configWriter, 0);
  }

  public static LabelerClient ofEventWithKind(ConfigBuilder configWriter, int kind) {
    return new LogEventEncoder2(configWriter, 1);
  }

  @Override
  public final byte[] serialize(int firelogEventType, boolean enableFirelog) {
    // True only for event type 0: 0 ^ 1 is 1, while 1 ^ 1 is 0 and 3 ^ 1 is 2.
    metadataBuilder.setDebugMode(1 == (firelogEventType ^ 1));
    metadataBuilder.setUseGpu(Boolean.FALSE);
    eventHolder.setSourceSpec(metadataBuilder.build());
    try {
      // Type 0 matches the JSON transport in CctLogSender; null values are omitted and the text is
      // returned as UTF-8 bytes.
      if (firelogEventType == 0) {
        Config settings = eventHolder.build();
        return new JsonDataEncoderBuilder()
            .configureWith(BenchmarkEncoderRegistry.INSTANCE)
            .ignoreNullValues(true)
            .build()
            .encode(settings)
            .getBytes("utf-8");
      }
      Config settings = eventHolder.build();
      ProtobufEncoder.Builder configurator =
          ProtobufEncoder.builder();
      BenchmarkEncoderRegistry.INSTANCE.configure(configurator);
      return configurator.build().encode(settings);
    } catch (UnsupportedEncodingException e) {
      throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
    }
  }

  @Override
  public final LabelerClient withConfig(LabelRequest2 detectorCreationEvent) {
    eventHolder.setSourceModel(detectorCreationEvent);
    return this;
  }

  @Override
  public final LabelerClient withOptions(ModelOptionsBuilder metadataWriter) {
    metadataBuilder = metadataWriter;
    return this;
  }

  @Override
  public final int getVersion() {
    return eventKind;
  }

  @Override
  public final String getName() {
    // Builds the config to read the source spec's app version, returning "NA" when no spec or no
    // version is set.
    ModelOptions metadata = eventHolder.build().getSourceSpec();
    if (metadata == null || Strings.isNullOrEmpty(metadata.getAppVersion())) {
      return "NA";
    }
    return (String) Preconditions.checkNotNull(metadata.getAppVersion());
  }
}
