/*
 * Declares a singleton Firebase ObjectEncoder for a face detection record with six protobuf field
 * descriptors on tags 1 to 6. detectorOptions and contourDetectedFaces are built inline; the other
 * four are assigned in the static block, which Java runs after the inline initializers during
 * class initialization.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class FaceDetectionSchema implements ObjectEncoder {

  static final FaceDetectionSchema INSTANCE = new FaceDetectionSchema();

  /**
   * contourDetectedFaces (tag 5) and nonContourDetectedFaces (tag 6) are two separate fields of
   * the record.
   */
  private static final FieldDescriptor contourDetectedFacesDescriptor =
      FieldDescriptor.builder("contourDetectedFaces").withProperty(AtProtobuf.builder().tag(5).build()).build();
  private static final FieldDescriptor detectorOptionsDescriptor =
      FieldDescriptor.builder("detectorOptions").withProperty(AtProtobuf.builder().tag(4).build()).build();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor nonContourDetectedFacesDescriptor;


  private FaceDetectionSchema() {}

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
    // isColdCall is tag 2 here but tag 3 in the barcode and face detector error schemas, so a tag
    // number only has meaning within its own record.
    isColdCallDescriptor =
        FieldDescriptor.builder("isColdCall").withProperty(AtProtobuf.builder().tag(2).build()).build();
    imageInfoDescriptor =
        FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(3).build()).build();
    nonContourDetectedFacesDescriptor =
        FieldDescriptor.builder("nonContourDetectedFaces").withProperty(AtProtobuf.builder().tag(6).build()).build();
  }
}
