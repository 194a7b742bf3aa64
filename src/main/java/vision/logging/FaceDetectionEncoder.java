/*
 * Builds six protobuf field descriptors for face detection events when the class loads: errorCode
 * 1, isColdCall 2, imageInfo 3, detectorOptions 4, contourDetectedFaces 5 and
 * nonContourDetectedFaces 6. All six are static finals shared by the one encoder instance. The
 * encode method casts the context and then ends in throw null, which Java raises as a
 * NullPointerException.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * {@link ObjectEncoder} with the fields errorCode, isColdCall, imageInfo, detectorOptions,
 * contourDetectedFaces and nonContourDetectedFaces.
 */
final class FaceDetectionEncoder implements ObjectEncoder {
  /**
   * Assigned first in the class's static setup, while the descriptors are still null. This is
   * acceptable because the private constructor does nothing.
   */
  static final FaceDetectionEncoder INSTANCE = new FaceDetectionEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor contourDetectedFacesDescriptor;
  private static final FieldDescriptor nonContourDetectedFacesDescriptor;

  static {
    // Each field uses a name builder plus AtProtobuf options whose tag is the protobuf field
    // number attached with withProperty.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeOptions = AtProtobuf.builder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallOptions = AtProtobuf.builder();
    isColdCallOptions.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoOptions = AtProtobuf.builder();
    imageInfoOptions.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    // detectorOptions takes tag 4. The two face fields that follow take 5 and 6, so any new field
    // needs tag 7 or above to avoid a clash.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsOptions = AtProtobuf.builder();
    detectorOptionsOptions.tag(4);
    detectorOptionsDescriptor =
        detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
    FieldDescriptor.Builder contourDetectedFacesBuilder =
        FieldDescriptor.builder("contourDetectedFaces");
    AtProtobuf contourDetectedFacesOptions = AtProtobuf.builder();
    contourDetectedFacesOptions.tag(5);
    contourDetectedFacesDescriptor =
        contourDetectedFacesBuilder.withProperty(contourDetectedFacesOptions.build()).build();
    // nonContourDetectedFaces is the last field, tag 6.
    FieldDescriptor.Builder nonContourDetectedFacesBuilder =
        FieldDescriptor.builder("nonContourDetectedFaces");
    AtProtobuf nonContourDetectedFacesOptions = AtProtobuf.builder();
    nonContourDetectedFacesOptions.tag(6);
    nonContourDetectedFacesDescriptor =
        nonContourDetectedFacesBuilder.withProperty(nonContourDetectedFacesOptions.build()).build();
  }

  private FaceDetectionEncoder() {}

  /**
   * Implements ObjectEncoder with Object parameters. value is passed to the check and rawContext
   * is cast before the method throws.
   */
  @Override
  public final void encode(Object value, Object rawContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // The cast throws ClassCastException first if rawContext is not an ObjectEncoderContext.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
