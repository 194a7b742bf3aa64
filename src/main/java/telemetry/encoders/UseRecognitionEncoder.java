/*
 * Provides one shared protobuf encoder for a message whose single field, useRecognition, carries
 * tag 1; encode checks the value, casts the context and throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class UseRecognitionEncoder implements ObjectEncoder {

  static final UseRecognitionEncoder INSTANCE = new UseRecognitionEncoder();

  /**
   * Tag 1 combined with any wire type from 0 to 5 gives a one-byte key between 8 and 13.
   */
  private static final FieldDescriptor useRecognitionDescriptor =
      FieldDescriptor.builder("useRecognition")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  private UseRecognitionEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
