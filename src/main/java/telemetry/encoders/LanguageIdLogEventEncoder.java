/*
 * Shared ObjectEncoder singleton describing a protobuf message with four fields,
 * inferenceCommonLogEvent, options, identifyLanguageResult and identifyPossibleLanguagesResult,
 * tagged 1 to 4. The static block builds them at class initialization, each from its own named
 * builder and a fresh AtProtobuf tag. INSTANCE is the only instance because the constructor is
 * private; encode checks obj and casts ctx before throwing.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageIdLogEventEncoder implements ObjectEncoder {
  static final LanguageIdLogEventEncoder INSTANCE = new LanguageIdLogEventEncoder();

  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor identifyLanguageResultField;
  private static final FieldDescriptor identifyPossibleLanguagesResultField;

  static {
    // inferenceCommonLogEvent as 1 and options as 2 match ImageQualityLogEventEncoder, so both
    // messages keep these two fields at the same positions.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(/* number= */ 1);
    inferenceCommonLogEventField =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(/* number= */ 2);
    optionsField = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder identifyLanguageResultBuilder =
        FieldDescriptor.builder("identifyLanguageResult");
    AtProtobuf identifyLanguageResultTag = new AtProtobuf();
    identifyLanguageResultTag.tag(/* number= */ 3);
    identifyLanguageResultField =
        identifyLanguageResultBuilder.withProperty(identifyLanguageResultTag.build()).build();
    FieldDescriptor.Builder identifyPossibleLanguagesResultBuilder =
        FieldDescriptor.builder("identifyPossibleLanguagesResult");
    AtProtobuf identifyPossibleLanguagesResultTag = new AtProtobuf();
    identifyPossibleLanguagesResultTag.tag(/* number= */ 4);
    // The chain is split across lines only for length; it still names the field, attaches tag 4
    // and builds the descriptor.
    identifyPossibleLanguagesResultField =
        identifyPossibleLanguagesResultBuilder
            .withProperty(identifyPossibleLanguagesResultTag.build())
            .build();
  }

  private LanguageIdLogEventEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // Any ctx that is not an ObjectEncoderContext fails with ClassCastException before the throw
    // below.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
