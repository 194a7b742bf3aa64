/*
 * Sets up a shared protobuf encoder whose two descriptors tag handwritingRecognitionStrategy as
 * field 1 and recognitionSchedulingStrategy as field 2; encode checks the value and casts the
 * context, then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class HandwritingStrategyEncoder implements ObjectEncoder {

  static final HandwritingStrategyEncoder INSTANCE = new HandwritingStrategyEncoder();

  private static final FieldDescriptor handwritingRecognitionStrategyDescriptor =
      FieldDescriptor.builder("handwritingRecognitionStrategy")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  /**
   * Protobuf field numbers must differ within one message, so any further descriptor here needs a
   * tag other than 1 or 2.
   */
  private static final FieldDescriptor recognitionSchedulingStrategyDescriptor =
      FieldDescriptor.builder("recognitionSchedulingStrategy")
          .withProperty(new AtProtobuf()
            .tag(2)
            .build())
          .build();

  private HandwritingStrategyEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
