/*
 * Defines a shared protobuf encoder for a message with status at tag 1, filename at tag 2 and
 * lineNumber at tag 3; encode checks the value, casts the context and then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class StatusLocationEncoder implements ObjectEncoder {

  static final StatusLocationEncoder INSTANCE = new StatusLocationEncoder();

  private static final FieldDescriptor statusDescriptor =
      FieldDescriptor.builder("status")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  private static final FieldDescriptor filenameDescriptor =
      FieldDescriptor.builder("filename")
          .withProperty(new AtProtobuf()
            .tag(2)
            .build())
          .build();

  private static final FieldDescriptor lineNumberDescriptor =
      FieldDescriptor.builder("lineNumber")
          .withProperty(new AtProtobuf()
            .tag(3)
            .build())
          .build();

  /**
   * Private, so INSTANCE remains the single object of this class.
   */
  private StatusLocationEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    // The cast runs after UncreatedTypeCast.check, so a context of the wrong type fails here first.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // Throwing null raises a NullPointerException, so when execution reaches this line that is the
    // exception encode ends with.
    throw null;
  }
}
