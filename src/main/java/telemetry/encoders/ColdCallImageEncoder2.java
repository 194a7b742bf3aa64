/*
 * Lays out, for the Firebase proto encoder, a message with errorCode, isColdCall, imageInfo and
 * detectorOptions at protobuf tags 1, 2, 3 and 4. Class initialization builds the four
 * FieldDescriptors once. The lone INSTANCE is reachable only through its static field, because the
 * constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ColdCallImageEncoder2 implements ObjectEncoder {
  /**
   * Created before the descriptor fields below are assigned, so any logic added to the constructor
   * would see them as null.
   */
  static final ColdCallImageEncoder2 INSTANCE = new ColdCallImageEncoder2();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    // Tags 1 through 15 fit in a single key byte on the wire. For example, tag 4 sent as a
    // length-delimited value gets the key (4 << 3) | 2 = 34.
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallTag = new AtProtobuf();
    isColdCallTag.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(4);
    detectorOptionsDescriptor = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
  }

  private ColdCallImageEncoder2() {}

  /**
   * The raw interface makes both parameters Object. The cast on the context argument fails with
   * ClassCastException for anything that is not an ObjectEncoderContext.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
