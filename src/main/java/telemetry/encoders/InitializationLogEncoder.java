/*
 * Shared ObjectEncoder singleton whose static block builds five protobuf field descriptors at
 * class initialization: detectorOptions, errorCode, totalInitializationMs, loggingInitializationMs
 * and otherErrors, numbered 1 to 5 in that order. Callers use INSTANCE because the constructor is
 * private. encode checks obj, casts ctx to ObjectEncoderContext and then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InitializationLogEncoder implements ObjectEncoder {
  /**
   * Built before the static block runs, since static initializers execute in textual order, so the
   * constructor must not read any descriptor field.
   */
  static final InitializationLogEncoder INSTANCE = new InitializationLogEncoder();

  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;
  private static final FieldDescriptor totalInitializationMsField;
  private static final FieldDescriptor loggingInitializationMsField;
  private static final FieldDescriptor otherErrorsField;

  static {
    // detectorOptions and errorCode use the same names and tags 1 and 2 as in
    // DetectorOptionsErrorCodeEncoder, so the two message layouts agree on their first two fields.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(/* number= */ 1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(/* number= */ 2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder totalInitializationMsBuilder =
        FieldDescriptor.builder("totalInitializationMs");
    AtProtobuf totalInitializationMsTag = new AtProtobuf();
    totalInitializationMsTag.tag(/* number= */ 3);
    totalInitializationMsField =
        totalInitializationMsBuilder.withProperty(totalInitializationMsTag.build()).build();
    FieldDescriptor.Builder loggingInitializationMsBuilder =
        FieldDescriptor.builder("loggingInitializationMs");
    AtProtobuf loggingInitializationMsTag = new AtProtobuf();
    loggingInitializationMsTag.tag(/* number= */ 4);
    loggingInitializationMsField =
        loggingInitializationMsBuilder.withProperty(loggingInitializationMsTag.build()).build();
    FieldDescriptor.Builder otherErrorsBuilder = FieldDescriptor.builder("otherErrors");
    AtProtobuf otherErrorsTag = new AtProtobuf();
    // Tag 5 gives a wire key of 40 plus the wire type; numbers 1 to 15 all keep the key in one
    // byte, and so do all five fields here.
    otherErrorsTag.tag(/* number= */ 5);
    otherErrorsField = otherErrorsBuilder.withProperty(otherErrorsTag.build()).build();
  }

  private InitializationLogEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A ctx of any other type fails this cast with ClassCastException before the throw.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
