/*
 * Describes a three-field recognizer-event record for the protobuf encoders:
 * inferenceCommonLogEvent has tag 1, imageInfo has tag 2 and recognizerOptions has tag 3. The
 * descriptors are built once in a static initializer and shared through a single INSTANCE. The
 * encode method passes the value to UncreatedTypeCast.check, casts the context and adds none of
 * the three fields.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class RecognizerEventEncoder implements ObjectEncoder {
  static final RecognizerEventEncoder INSTANCE = new RecognizerEventEncoder();

  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor recognizerOptionsField;

  static {
    // The first two fields use the same names and tags (1 and 2) as the matching fields in
    // PriviViaEventEncoder.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTagBuilder = new AtProtobuf();
    inferenceCommonLogEventTagBuilder.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTagBuilder = new AtProtobuf();
    imageInfoTagBuilder.tag(2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
    FieldDescriptor.Builder recognizerOptionsBuilder = FieldDescriptor.builder("recognizerOptions");
    AtProtobuf recognizerOptionsTagBuilder = new AtProtobuf();
    recognizerOptionsTagBuilder.tag(3);
    recognizerOptionsField = recognizerOptionsBuilder.withProperty(recognizerOptionsTagBuilder.build()).build();
  }

  /**
   * Private so callers must use INSTANCE.
   */
  private RecognizerEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The second argument must be an ObjectEncoderContext, or this cast throws ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
