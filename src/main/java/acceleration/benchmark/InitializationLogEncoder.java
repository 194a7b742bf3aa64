/*
 * Provides a singleton Firebase ObjectEncoder that defines five protobuf field descriptors:
 * detectorOptions 1, errorCode 2, totalInitializationMs 3, loggingInitializationMs 4 and
 * otherErrors 5. The first two use the same names and tags as DetectorErrorLogEncoder, so both
 * layouts agree on those wire numbers. All five are built once in the static block, and callers
 * use INSTANCE.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InitializationLogEncoder implements ObjectEncoder {
  /**
   * Static fields initialize top to bottom, so this instance exists while all five descriptors are
   * still null. The private constructor reads none of them.
   */
  static final InitializationLogEncoder INSTANCE = new InitializationLogEncoder();
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;
  private static final FieldDescriptor totalInitializationMsField;
  private static final FieldDescriptor loggingInitializationMsField;
  private static final FieldDescriptor otherErrorsField;

  static {
    // Each group of four lines yields one descriptor: name the field, set its tag, attach the
    // AtProtobuf as a property, then build. The tags run 1 to 5 with no gaps.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = AtProtobuf.builder();
    detectorOptionsTag.tag(1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    errorCodeTag.tag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder totalInitializationMsBuilder = FieldDescriptor.builder("totalInitializationMs");
    AtProtobuf totalInitializationMsTag = AtProtobuf.builder();
    totalInitializationMsTag.tag(3);
    totalInitializationMsField = totalInitializationMsBuilder.withProperty(totalInitializationMsTag.build()).build();
    FieldDescriptor.Builder loggingInitializationMsBuilder = FieldDescriptor.builder("loggingInitializationMs");
    AtProtobuf loggingInitializationMsTag = AtProtobuf.builder();
    loggingInitializationMsTag.tag(4);
    loggingInitializationMsField = loggingInitializationMsBuilder.withProperty(loggingInitializationMsTag.build()).build();
    // otherErrors takes the last tag, 5. A new field must use 6 or higher, so that existing
    // numbers keep their meaning.
    FieldDescriptor.Builder otherErrorsBuilder = FieldDescriptor.builder("otherErrors");
    AtProtobuf otherErrorsTag = AtProtobuf.builder();
    otherErrorsTag.tag(5);
    otherErrorsField = otherErrorsBuilder.withProperty(otherErrorsTag.build()).build();
  }

  private InitializationLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // A context that is not an ObjectEncoderContext throws ClassCastException here, after the
    // value check on the line above.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
