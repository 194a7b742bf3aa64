/*
 * Declares a singleton Firebase ObjectEncoder for a face detector error record; its four
 * descriptors are all assigned in the static block, giving errorCode tag 1, imageInfo tag 2,
 * isColdCall tag 3 and detectorOptions tag 4.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class FaceDetectorErrorSchema implements ObjectEncoder {

  static final FaceDetectorErrorSchema INSTANCE = new FaceDetectorErrorSchema();

  /**
   * Declared without initializers; each is assigned exactly once in the static block, as a static
   * final field requires.
   */
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;


  private FaceDetectorErrorSchema() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }

  static {
    errorCodeDescriptor =
        FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();
    imageInfoDescriptor =
        FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(2).build()).build();
    isColdCallDescriptor =
        FieldDescriptor.builder("isColdCall").withProperty(AtProtobuf.builder().tag(3).build()).build();
    // detectorOptions takes tag 4 here, the same number it has in FaceDetectionSchema.
    detectorOptionsDescriptor =
        FieldDescriptor.builder("detectorOptions").withProperty(AtProtobuf.builder().tag(4).build()).build();
  }
}
