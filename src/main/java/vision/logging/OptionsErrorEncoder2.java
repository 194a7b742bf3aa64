/*
 * Provides one shared ObjectEncoder that declares "options" at protobuf tag 1 and "errorCode" at
 * tag 2. Its encode method receives both arguments as Object.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsErrorEncoder2 implements ObjectEncoder {

  static final OptionsErrorEncoder2 INSTANCE = new OptionsErrorEncoder2() ;

  private static final FieldDescriptor optionsDescriptor = FieldDescriptor.builder("options").withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * Tag 2 keeps this field apart from "options". Two descriptors in one encoder that shared a tag
   * would collide in protobuf output.
   */
  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private OptionsErrorEncoder2() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The cast gives access to the context. A non-context argument throws ClassCastException here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
