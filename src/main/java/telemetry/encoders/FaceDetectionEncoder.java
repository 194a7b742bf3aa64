/*
 * Holds one shared Firebase ObjectEncoder whose static block builds six protobuf field
 * descriptors. They are errorCode as tag 1, isColdCall as tag 2, imageInfo as tag 3 and
 * detectorOptions as tag 4. The contour and non-contour detected face fields follow as tags 5 and
 * 6.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectionEncoder implements ObjectEncoder {

  /**
   * Static fields initialize in textual order, so this instance is built while every descriptor is
   * still null.
   */
  static final FaceDetectionEncoder INSTANCE = new FaceDetectionEncoder();

  private FaceDetectionEncoder() {
  }

  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor contourDetectedFacesDescriptor;
  private static final FieldDescriptor nonContourDetectedFacesDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    // Here isColdCall takes tag 2 and imageInfo tag 3, as in ColdCallImageEncoder, whereas
    // DetectorEventEncoder puts imageInfo at 2. The two layouts differ at tags 2 and 3, though
    // both put detectorOptions at 4.
    builder = FieldDescriptor.builder("isColdCall");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    builder = FieldDescriptor.builder("imageInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = FieldDescriptor.builder("detectorOptions");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    builder = builder.withProperty(tagBuilder.build());
    detectorOptionsDescriptor = builder.build();
    // Tags 5 and 6 are the additions over the four-field detector layout, and any new field needs
    // a number not already used here.
    builder = FieldDescriptor.builder("contourDetectedFaces");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(5);
    builder = builder.withProperty(tagBuilder.build());
    contourDetectedFacesDescriptor = builder.build();
    builder = FieldDescriptor.builder("nonContourDetectedFaces");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(6);
    builder = builder.withProperty(tagBuilder.build());
    nonContourDetectedFacesDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
