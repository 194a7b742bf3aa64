/*
 * Keeps one shared ObjectEncoder and two protobuf field descriptors, detectorOptions tagged 1 and
 * errorCode tagged 2, which the static block builds once when the class initializes. The private
 * constructor leaves INSTANCE as the only way to get an encoder; encode checks obj, casts ctx,
 * then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorOptionsErrorCodeEncoder implements ObjectEncoder {
  /**
   * Created before the static block assigns the descriptors, because static initializers run in
   * textual order; this works only because the empty constructor reads none of them.
   */
  static final DetectorOptionsErrorCodeEncoder INSTANCE = new DetectorOptionsErrorCodeEncoder();

  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(/* number= */ 1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(/* number= */ 2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private DetectorOptionsErrorCodeEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A ctx that is not an ObjectEncoderContext fails here with ClassCastException before the
    // throw is reached.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
