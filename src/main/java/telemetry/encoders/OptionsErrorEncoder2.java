/*
 * Defines one shared protobuf encoder for a three-field message, options at tag 1, errorCode at
 * tag 2 and durationMs at tag 3, whose encode checks the value, casts the context and then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsErrorEncoder2 implements ObjectEncoder {

  static final OptionsErrorEncoder2 INSTANCE = new OptionsErrorEncoder2();

  private static final FieldDescriptor optionsDescriptor =
      FieldDescriptor.builder("options")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  /**
   * Here errorCode takes tag 2 rather than the tag 1 it has in the error-code-only and
   * error-code-with-duration encoders, because tag numbers are scoped to each message.
   */
  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode")
          .withProperty(new AtProtobuf()
            .tag(2)
            .build())
          .build();

  private static final FieldDescriptor durationMsDescriptor =
      FieldDescriptor.builder("durationMs")
          .withProperty(new AtProtobuf()
            .tag(3)
            .build())
          .build();

  private OptionsErrorEncoder2() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
