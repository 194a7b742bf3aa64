/*
 * Sets up three protobuf field descriptors for face image events, errorCode 1, imageInfo 2 and
 * isColdCall 3, and shares them through a single instance. The encode method casts its context and
 * then throws null.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** {@link ObjectEncoder} with the fields errorCode, imageInfo and isColdCall. */
final class FaceImageEncoder implements ObjectEncoder {
  /**
   * The private constructor does nothing, so creating this before the descriptors are assigned is
   * fine.
   */
  static final FaceImageEncoder INSTANCE = new FaceImageEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeOptions = AtProtobuf.builder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoOptions = AtProtobuf.builder();
    // The imageInfo and isColdCall tags are swapped here compared with the error encoder, where
    // isColdCall is 2 and imageInfo is 3; each message numbers its fields on its own.
    imageInfoOptions.tag(2);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallOptions = AtProtobuf.builder();
    isColdCallOptions.tag(3);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
  }

  private FaceImageEncoder() {}

  @Override
  public final void encode(Object value, Object rawContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // A context of the wrong type gives ClassCastException here; otherwise the throw gives
    // NullPointerException.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
