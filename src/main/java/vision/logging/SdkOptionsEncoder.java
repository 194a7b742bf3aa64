/*
 * Declares one shared ObjectEncoder with three protobuf fields, "languageOption",
 * "isUsingLegacyApi" and "sdkVersion", at tags 3, 4 and 5. Its encode method casts the second
 * argument to the encoder context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SdkOptionsEncoder implements ObjectEncoder {

  static final SdkOptionsEncoder INSTANCE = new SdkOptionsEncoder() ;

  /**
   * Numbering starts at 3, not 1. Tags 1 and 2 are unassigned in this encoder, and protobuf allows
   * such gaps.
   */
  private static final FieldDescriptor languageOptionDescriptor = FieldDescriptor.builder("languageOption").withProperty(AtProtobuf.builder().tag(3).build()).build();

  private static final FieldDescriptor isUsingLegacyApiDescriptor = FieldDescriptor.builder("isUsingLegacyApi").withProperty(AtProtobuf.builder().tag(4).build()).build();

  private static final FieldDescriptor sdkVersionDescriptor = FieldDescriptor.builder("sdkVersion").withProperty(AtProtobuf.builder().tag(5).build()).build();

  private SdkOptionsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A second argument that is not an ObjectEncoderContext throws ClassCastException at this
    // cast.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
