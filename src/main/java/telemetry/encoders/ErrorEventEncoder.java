/*
 * Holds one shared Firebase ObjectEncoder whose static block builds protobuf descriptors for
 * errorCode as tag 1, imageInfo as tag 2 and isColdCall as tag 3, the same numbering as
 * ColdCallErrorEncoder.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the shared three-field error shape: errorCode, imageInfo and isColdCall.
 */
final class ErrorEventEncoder implements ObjectEncoder {

  /**
   * This is created before the static block assigns the descriptors, which is harmless because the
   * constructor touches none of them.
   */
  static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

  private ErrorEventEncoder() {
  }

  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = FieldDescriptor.builder("imageInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    // DetectorEventEncoder, DocumentScanEncoder and ImageOptionsEncoder keep this exact numbering
    // for their first three fields. A tag change here alone would split their layouts apart.
    builder = FieldDescriptor.builder("isColdCall");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    isColdCallDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The untyped context is cast back, so a non-context argument fails with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
