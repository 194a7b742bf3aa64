/*
 * Wraps a ResultRequestBuilder as a log event whose encoding depends on a tag. Before encoding,
 * the current client info is built and stored as the request's config, and the request is then
 * serialized as null-free JSON or as protobuf. ModelLogger sets the model key and client info
 * before the sink encodes, so encode should follow setModelKey and setClientInfo. The model name
 * comes from the built request's options and falls back to "NA".
 */
package telemetry.encoders;

import com.google.android.gms.common.internal.Preconditions;
import com.google.common.base.Strings;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.UnsupportedEncodingException;

public final class LogEventImpl implements LogEvent {
  private final ResultRequestBuilder builder;
  private final int type;
  private OptionsBuilder clientInfo = new OptionsBuilder();

  private LogEventImpl(ResultRequestBuilder builder, int type) {
    this.builder = builder;
    LoggerSingleton.getInstance();
    this.type = type;
  }

  public static LogEvent proto(ResultRequestBuilder builder) { return new LogEventImpl(builder, 0); }
  /**
   * Events from proto carry type 0 and those from ofType carry type 1; TransportLogger uses this
   * type to choose a telemetry or a data event.
   */
  public static LogEvent ofType(ResultRequestBuilder builder, int type) { return new LogEventImpl(builder, 1); }

  @Override
  public final byte[] encode(int tag, boolean validate) {
      Options options;
    // JSON logging is flagged when tag ^ 1 equals 1, which holds only for tag 0: tag 0 gives 1
    // (true) and tag 1 gives 0 (false), matching the JSON branch below.
    clientInfo.setIsJsonLogging(1 == (tag ^ 1));
    clientInfo.setIsClearcutClient(false);
    options = clientInfo.build();
    builder.setConfig(options);

    try {
      LoggerSingleton.getInstance();
      // Tag 0 yields JSON text without its null fields as UTF-8 bytes; any other tag uses the
      // registrar-configured protobuf encoder's bytes directly.
      if (tag == 0) {
        ComponentHolder component = builder.build();
        return new JsonDataEncoderBuilder().configureWith(EncoderRegistrar.INSTANCE).ignoreNullValues(true).build().encode(component).getBytes("utf-8");
      }
      ComponentHolder component = builder.build();
      ProtobufEncoder.Builder encoder = new ProtobufEncoder.Builder();
      EncoderRegistrar.INSTANCE.configure(encoder);
      return encoder.build().encode(component);
    } catch (UnsupportedEncodingException e) {
      throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
    }
  }

  @Override
  public final LogEvent setModelKey(ModelKey options) {
      builder.setOptions(options);
      return this;
  }

  @Override
  public final LogEvent setClientInfo(OptionsBuilder clientInfo) {
      this.clientInfo = clientInfo;
      return this;
  }

  @Override
  public final int getEventType() { return this.type; }

  @Override
  public final String getModelName() {
      // The request is built just to read its options, and a non-empty tflite schema version is
      // reported as the model name.
      Options options = builder.build().getOptions();
      if (options != null && !Strings.isNullOrEmpty(options.getTfliteSchemaVersion())) {
          return (String) Preconditions.checkNotNull(options.getTfliteSchemaVersion());
      }
      return "NA";
  }
}
