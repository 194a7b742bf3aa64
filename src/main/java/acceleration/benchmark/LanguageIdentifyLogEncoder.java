package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder for a log record with four tagged fields, numbered 1 through 4 in declaration
 * order.
 */
final class LanguageIdentifyLogEncoder implements ObjectEncoder {
  static final LanguageIdentifyLogEncoder INSTANCE = new LanguageIdentifyLogEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor identifyLanguageResultField;
  private static final FieldDescriptor identifyPossibleLanguagesResultField;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
    // inferenceCommonLogEvent takes tag 1, options 2, identifyLanguageResult 3 and
    // identifyPossibleLanguagesResult 4.
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    ProtoTagBuilder optionsTag = new ProtoTagBuilder();
    optionsTag.setTag(2);
    optionsField = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder identifyLanguageResultBuilder = FieldDescriptor.builder("identifyLanguageResult");
    ProtoTagBuilder identifyLanguageResultTag = new ProtoTagBuilder();
    identifyLanguageResultTag.setTag(3);
    identifyLanguageResultField = identifyLanguageResultBuilder.withProperty(identifyLanguageResultTag.build()).build();
    FieldDescriptor.Builder identifyPossibleLanguagesResultBuilder = FieldDescriptor.builder("identifyPossibleLanguagesResult");
    ProtoTagBuilder identifyPossibleLanguagesResultTag = new ProtoTagBuilder();
    identifyPossibleLanguagesResultTag.setTag(4);
    identifyPossibleLanguagesResultField = identifyPossibleLanguagesResultBuilder.withProperty(identifyPossibleLanguagesResultTag.build()).build();
  }

  private LanguageIdentifyLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // This cast throws ClassCastException if context is some other type.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
