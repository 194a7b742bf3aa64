/*
 * Provides a singleton ObjectEncoder whose only declared field is "errorCode" at protobuf tag 1.
 * Its encode method receives the value and casts the second argument to ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder3 implements ObjectEncoder {

  /**
   * The constructor is private, so this is the only instance the class creates and every caller
   * shares it.
   */
  static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3() ;

  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private ErrorCodeEncoder3() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The interface is implemented in raw form, so the context arrives as Object. Passing anything
    // else fails here with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
