package vision.logging;

import EncoderCore.FieldDescriptor;
import EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} with the fields errorCode, isColdCall, imageInfo, detectorOptions,
 * contourDetectedFaces and nonContourDetectedFaces.
 */
final class FaceDetectionEncoder implements ObjectEncoder {
  /**
   * Created before the static block assigns the descriptors, so the constructor must not read
   * them.
   */
  static final FaceDetectionEncoder INSTANCE = new FaceDetectionEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor contourDetectedFacesDescriptor;
  private static final FieldDescriptor nonContourDetectedFacesDescriptor;

  static {
    // Tags run 1 to 6 in declaration order; each must stay unique within this encoder.
    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldOptionsBuilder errorCodeOptions = new FieldOptionsBuilder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptorBuilder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    FieldOptionsBuilder isColdCallOptions = new FieldOptionsBuilder();
    isColdCallOptions.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
    FieldDescriptorBuilder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldOptionsBuilder imageInfoOptions = new FieldOptionsBuilder();
    imageInfoOptions.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    FieldDescriptorBuilder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    FieldOptionsBuilder detectorOptionsOptions = new FieldOptionsBuilder();
    detectorOptionsOptions.tag(4);
    detectorOptionsDescriptor =
        detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
    // Contour and non-contour face fields take separate tags 5 and 6 and must not share a tag.
    FieldDescriptorBuilder contourDetectedFacesBuilder =
        FieldDescriptor.builder("contourDetectedFaces");
    FieldOptionsBuilder contourDetectedFacesOptions = new FieldOptionsBuilder();
    contourDetectedFacesOptions.tag(5);
    contourDetectedFacesDescriptor =
        contourDetectedFacesBuilder.withProperty(contourDetectedFacesOptions.build()).build();
    FieldDescriptorBuilder nonContourDetectedFacesBuilder =
        FieldDescriptor.builder("nonContourDetectedFaces");
    FieldOptionsBuilder nonContourDetectedFacesOptions = new FieldOptionsBuilder();
    nonContourDetectedFacesOptions.tag(6);
    nonContourDetectedFacesDescriptor =
        nonContourDetectedFacesBuilder.withProperty(nonContourDetectedFacesOptions.build()).build();
  }

  /**
   * Private so INSTANCE stays the only instance.
   */
  private FaceDetectionEncoder() {}

  @Override
  public final void encode(Object value, Object rawContext) {
    // Runs on value before the context cast, so it sees every call.
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // A context of any other type throws ClassCastException here.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
