/*
 * Holds one shared ObjectEncoder with a single protobuf field descriptor, "detectionType" at tag
 * 1. Its encode method takes the value and an encoder context as plain Object arguments.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectionTypeEncoder implements ObjectEncoder {

  static final DetectionTypeEncoder INSTANCE = new DetectionTypeEncoder() ;

  /**
   * The tag set through AtProtobuf becomes the protobuf field number, so changing it changes how
   * this field appears in the encoded bytes.
   */
  private static final FieldDescriptor detectionTypeDescriptor = FieldDescriptor.builder("detectionType").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private DetectionTypeEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
