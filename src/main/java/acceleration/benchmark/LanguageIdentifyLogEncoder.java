/*
 * Provides a singleton Firebase ObjectEncoder that declares four protobuf field descriptors:
 * inferenceCommonLogEvent 1, options 2, identifyLanguageResult 3 and
 * identifyPossibleLanguagesResult 4. The static block builds each descriptor by attaching an
 * AtProtobuf tag to a named FieldDescriptor. Tags are assigned in declaration order, and INSTANCE
 * is the single access point.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageIdentifyLogEncoder implements ObjectEncoder {
  /**
   * Created before the four descriptors below are assigned, because static initializers follow
   * source order. The empty constructor makes that harmless.
   */
  static final LanguageIdentifyLogEncoder INSTANCE = new LanguageIdentifyLogEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor identifyLanguageResultField;
  private static final FieldDescriptor identifyPossibleLanguagesResultField;

  static {
    // The name is used by name-keyed encoders, and the tag by the proto encoder. Changing tag 1
    // would make bytes written before the change decode into the wrong field.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = AtProtobuf.builder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = AtProtobuf.builder();
    optionsTag.tag(2);
    optionsField = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder identifyLanguageResultBuilder = FieldDescriptor.builder("identifyLanguageResult");
    AtProtobuf identifyLanguageResultTag = AtProtobuf.builder();
    identifyLanguageResultTag.tag(3);
    identifyLanguageResultField = identifyLanguageResultBuilder.withProperty(identifyLanguageResultTag.build()).build();
    // identifyPossibleLanguagesResult holds tag 4, the highest in this message. Any added field
    // needs 5 or above.
    FieldDescriptor.Builder identifyPossibleLanguagesResultBuilder = FieldDescriptor.builder("identifyPossibleLanguagesResult");
    AtProtobuf identifyPossibleLanguagesResultTag = AtProtobuf.builder();
    identifyPossibleLanguagesResultTag.tag(4);
    identifyPossibleLanguagesResultField = identifyPossibleLanguagesResultBuilder.withProperty(identifyPossibleLanguagesResultTag.build()).build();
  }

  private LanguageIdentifyLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // Any context other than an ObjectEncoderContext throws ClassCastException here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
