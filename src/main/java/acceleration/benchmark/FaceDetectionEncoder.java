package acceleration.benchmark;

/**
 * Encoder for a face detection event with six fields on tags 1 to 6. The common inference event
 * comes first, then options, image info, detector options, and counts split by contour and
 * non-contour detection.
 */
final class FaceDetectionEncoder implements EncoderCore.ObjectEncoder {
  /**
   * Single shared instance, because the constructor is private.
   */
  static final FaceDetectionEncoder INSTANCE = new FaceDetectionEncoder();
  private static final EncoderCore.FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final EncoderCore.FieldDescriptor optionsDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;
  private static final EncoderCore.FieldDescriptor detectorOptionsDescriptor;
  private static final EncoderCore.FieldDescriptor contourDetectedFacesDescriptor;
  private static final EncoderCore.FieldDescriptor nonContourDetectedFacesDescriptor;

  static {
    ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventDescriptor =
        EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent")
            .withTag(inferenceCommonLogEventTag.build())
            .build();
    ProtoTagBuilder optionsTag = new ProtoTagBuilder();
    optionsTag.setTag(2);
    optionsDescriptor =
        EncoderCore.FieldDescriptor.builder("options").withTag(optionsTag.build()).build();
    // Image info takes tag 3 here, unlike the barcode encoder's tag 5. Do not copy tags between
    // encoders.
    ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
    imageInfoTag.setTag(3);
    imageInfoDescriptor =
        EncoderCore.FieldDescriptor.builder("imageInfo").withTag(imageInfoTag.build()).build();
    ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
    detectorOptionsTag.setTag(4);
    detectorOptionsDescriptor =
        EncoderCore.FieldDescriptor.builder("detectorOptions")
            .withTag(detectorOptionsTag.build())
            .build();
    // Contour and non-contour faces use separate tags 5 and 6, so the two results stay
    // distinguishable.
    ProtoTagBuilder contourDetectedFacesTag = new ProtoTagBuilder();
    contourDetectedFacesTag.setTag(5);
    contourDetectedFacesDescriptor =
        EncoderCore.FieldDescriptor.builder("contourDetectedFaces")
            .withTag(contourDetectedFacesTag.build())
            .build();
    ProtoTagBuilder nonContourDetectedFacesTag = new ProtoTagBuilder();
    nonContourDetectedFacesTag.setTag(6);
    nonContourDetectedFacesDescriptor =
        EncoderCore.FieldDescriptor.builder("nonContourDetectedFaces")
            .withTag(nonContourDetectedFacesTag.build())
            .build();
  }

  private FaceDetectionEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // The cast throws ClassCastException unless the context is an ObjectEncoderContext.
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
