/*
 * Describes a two-field error record for the protobuf encoders: errorSpace has tag 1 and errorCode
 * has tag 2. Both descriptors are built once in a static initializer, and the class is used
 * through its single INSTANCE. Its encode method passes the value to UncreatedTypeCast.check,
 * casts the context and writes neither field.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorInfoEncoder2 implements ObjectEncoder {
  static final ErrorInfoEncoder2 INSTANCE = new ErrorInfoEncoder2();

  private static final FieldDescriptor errorSpaceField;
  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder errorSpaceBuilder = FieldDescriptor.builder("errorSpace");
    AtProtobuf errorSpaceTagBuilder = new AtProtobuf();
    errorSpaceTagBuilder.tag(1);
    errorSpaceField = errorSpaceBuilder.withProperty(errorSpaceTagBuilder.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTagBuilder = new AtProtobuf();
    errorCodeTagBuilder.tag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
  }

  private ErrorInfoEncoder2() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A second argument that is not an ObjectEncoderContext fails here with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
