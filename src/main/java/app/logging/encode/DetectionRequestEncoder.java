/*
 * Defines a stateless singleton ObjectEncoder whose class initializer builds four protobuf field
 * descriptors, callingSource, supportedFormats, durationMs and errorCode, tagged 1 to 4 in
 * declaration order. encode receives the value and its context as plain Object parameters, passes
 * the value to UncreatedTypeCast.check, and then casts the context to ObjectEncoderContext. All
 * state is static final and is set once during class initialization, so callers share INSTANCE
 * without any setup calls.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class DetectionRequestEncoder implements ObjectEncoder {
  /**
   * The instance is created before the static block below runs. That is harmless because the
   * private constructor reads no descriptor.
   */
  static final DetectionRequestEncoder INSTANCE = new DetectionRequestEncoder();

  private static final FieldDescriptor callingSourceDescriptor;

  private static final FieldDescriptor supportedFormatsDescriptor;

  private static final FieldDescriptor durationMsDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder callingSourceBuilder = FieldDescriptor.builder("callingSource");
    AtProtobuf callingSourceProperty = new AtProtobuf();
    // Tag 1 becomes this field's protobuf field number. The four tags must stay distinct, and
    // renumbering one changes the bytes written for that field.
    callingSourceProperty.tag(1);
    callingSourceDescriptor = callingSourceBuilder.withProperty(callingSourceProperty.build()).build();

    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    AtProtobuf supportedFormatsProperty = new AtProtobuf();
    supportedFormatsProperty.tag(2);
    supportedFormatsDescriptor =
        supportedFormatsBuilder.withProperty(supportedFormatsProperty.build()).build();

    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    AtProtobuf durationMsProperty = new AtProtobuf();
    durationMsProperty.tag(3);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsProperty.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeProperty = new AtProtobuf();
    errorCodeProperty.tag(4);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeProperty.build()).build();
  }

  private DetectionRequestEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    UncreatedTypeCast.check(obj);
    // A context that is not an ObjectEncoderContext fails here with ClassCastException, while a
    // null context passes the cast unchanged.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
