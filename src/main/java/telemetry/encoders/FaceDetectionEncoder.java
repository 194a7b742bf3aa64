package telemetry.encoders;

/**
 * Face detection encoder with six fields. It uses the errorCode 1, isColdCall 2, imageInfo 3
 * ordering, like ColdCallImageEncoder.
 */
final class FaceDetectionEncoder implements EncoderCore.ObjectEncoder {

  static final FaceDetectionEncoder INSTANCE = new FaceDetectionEncoder();

  private FaceDetectionEncoder() {
  }

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;
  private static final EncoderCore.FieldDescriptor isColdCallDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;
  private static final EncoderCore.FieldDescriptor detectorOptionsDescriptor;
  private static final EncoderCore.FieldDescriptor contourDetectedFacesDescriptor;
  private static final EncoderCore.FieldDescriptor nonContourDetectedFacesDescriptor;

  static {
    // Tags run 1 to 6 in build order. Each builder call chain starts fresh from the field's name.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder builder = EncoderCore.FieldDescriptor.builder("errorCode");
    FieldTagBuilder tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(1);
    builder = builder.tag(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    // isColdCall is tag 2 and imageInfo tag 3 here, the reverse of DetectorEventEncoder, although
    // both classes have detectorOptions at 4.
    builder = EncoderCore.FieldDescriptor.builder("isColdCall");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(2);
    builder = builder.tag(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("imageInfo");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(3);
    builder = builder.tag(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("detectorOptions");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(4);
    builder = builder.tag(tagBuilder.build());
    detectorOptionsDescriptor = builder.build();
    // The two face-count fields take tags 5 and 6. Adding another field needs tag 7.
    builder = EncoderCore.FieldDescriptor.builder("contourDetectedFaces");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(5);
    builder = builder.tag(tagBuilder.build());
    contourDetectedFacesDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("nonContourDetectedFaces");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(6);
    builder = builder.tag(tagBuilder.build());
    nonContourDetectedFacesDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The second argument must be an ObjectEncoderContext, or the cast throws.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
