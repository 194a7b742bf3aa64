package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record with six fields: inferenceCommonLogEvent, options, imageInfo,
 * detectorOptions, contourDetectedFaces and nonContourDetectedFaces. The private constructor
 * leaves INSTANCE as the only instance.
 */
final class FaceDetectionEncoder2 implements ObjectEncoder {
  /**
   * No state is held per instance and every descriptor is static final, so this one instance can
   * be shared by all callers.
   */
  static final FaceDetectionEncoder2 INSTANCE = new FaceDetectionEncoder2();

  private FaceDetectionEncoder2() {}

  private static final FieldDescriptor inferenceCommonLogEventDescriptor;

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor imageInfoDescriptor;

  private static final FieldDescriptor detectorOptionsDescriptor;

  private static final FieldDescriptor contourDetectedFacesDescriptor;

  private static final FieldDescriptor nonContourDetectedFacesDescriptor;

  static {
    // The tags run 1 to 6 in declaration order. Within one class no two fields may share a number,
    // and a new field needs an unused one, for example 7.
    FieldDescriptorBuilder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldTag inferenceCommonLogEventTag = new FieldTag();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor =
        inferenceCommonLogEventBuilder.withOptions(inferenceCommonLogEventTag.build()).build();

    FieldDescriptorBuilder optionsBuilder = FieldDescriptor.builder("options");
    FieldTag optionsTag = new FieldTag();
    optionsTag.tag(2);
    optionsDescriptor = optionsBuilder.withOptions(optionsTag.build()).build();

    // imageInfo takes tag 3 here, but tag 2 in ImageInfoEncoder. Each encoder numbers its fields
    // on its own, so a tag cannot be copied from one class to another.
    FieldDescriptorBuilder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldTag imageInfoTag = new FieldTag();
    imageInfoTag.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withOptions(imageInfoTag.build()).build();

    FieldDescriptorBuilder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    FieldTag detectorOptionsTag = new FieldTag();
    detectorOptionsTag.tag(4);
    detectorOptionsDescriptor =
        detectorOptionsBuilder.withOptions(detectorOptionsTag.build()).build();

    // Contour and non-contour faces are kept as two separate fields, tag 5 and tag 6, rather than
    // one combined field.
    FieldDescriptorBuilder contourDetectedFacesBuilder =
        FieldDescriptor.builder("contourDetectedFaces");
    FieldTag contourDetectedFacesTag = new FieldTag();
    contourDetectedFacesTag.tag(5);
    contourDetectedFacesDescriptor =
        contourDetectedFacesBuilder.withOptions(contourDetectedFacesTag.build()).build();

    FieldDescriptorBuilder nonContourDetectedFacesBuilder =
        FieldDescriptor.builder("nonContourDetectedFaces");
    FieldTag nonContourDetectedFacesTag = new FieldTag();
    nonContourDetectedFacesTag.tag(6);
    nonContourDetectedFacesDescriptor =
        nonContourDetectedFacesBuilder.withOptions(nonContourDetectedFacesTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
