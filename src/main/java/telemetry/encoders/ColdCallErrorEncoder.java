/*
 * Holds one shared Firebase ObjectEncoder whose static block builds three protobuf field
 * descriptors: errorCode as tag 1, imageInfo as tag 2 and isColdCall as tag 3.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ColdCallErrorEncoder implements ObjectEncoder {

  /**
   * Static initializers run in textual order, so this instance is built before the static block
   * below fills the descriptors. The empty constructor reads none of them, so that order does no
   * harm.
   */
  static final ColdCallErrorEncoder INSTANCE = new ColdCallErrorEncoder();

  private ColdCallErrorEncoder() {
  }

  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    // Protobuf readers match fields by number, so changing any tag here changes the wire format.
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = FieldDescriptor.builder("imageInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = FieldDescriptor.builder("isColdCall");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    isColdCallDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The raw interface hands the context over as Object. Any other argument type would fail this
    // cast with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
