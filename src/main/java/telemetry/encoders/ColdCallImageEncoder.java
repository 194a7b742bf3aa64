/*
 * Holds one shared Firebase ObjectEncoder whose static block builds protobuf descriptors for
 * errorCode as tag 1, isColdCall as tag 2 and imageInfo as tag 3.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ColdCallImageEncoder implements ObjectEncoder {

  static final ColdCallImageEncoder INSTANCE = new ColdCallImageEncoder();

  private ColdCallImageEncoder() {
  }

  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;

  static {
    // The field names match ColdCallErrorEncoder, but isColdCall and imageInfo take tags 2 and 3
    // in the opposite order. A message laid out by one set would therefore not decode by the
    // other.
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    // Each field gets a fresh AtProtobuf, so one field's tag never carries over to the next
    // descriptor.
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = FieldDescriptor.builder("isColdCall");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    builder = FieldDescriptor.builder("imageInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    imageInfoDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The context arrives as Object through the raw interface and is cast back here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
