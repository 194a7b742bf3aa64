/*
 * Shared ObjectEncoder instance that declares six protobuf field descriptors:
 * inferenceCommonLogEvent, options, imageInfo, detectorOptions, contourDetectedFaces and
 * nonContourDetectedFaces, numbered 1 through 6 in declaration order. Each descriptor pairs a
 * field name with an AtProtobuf tag. All of them are built once in the static initializer when the
 * class first initializes. The Firebase encoders runtime passes encode the value and an encoder
 * context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectionEncoder2 implements ObjectEncoder {
  /**
   * Initialized before the descriptors because static fields and blocks run top to bottom; the
   * empty private constructor reads none of them.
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
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    // A separate AtProtobuf builder is used for each field, keeping each tag on its own
    // annotation.
    AtProtobuf inferenceCommonLogEventTag = AtProtobuf.builder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();

    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = AtProtobuf.builder();
    optionsTag.tag(2);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();

    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = AtProtobuf.builder();
    imageInfoTag.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();

    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = AtProtobuf.builder();
    detectorOptionsTag.tag(4);
    detectorOptionsDescriptor =
        detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();

    FieldDescriptor.Builder contourDetectedFacesBuilder =
        FieldDescriptor.builder("contourDetectedFaces");
    AtProtobuf contourDetectedFacesTag = AtProtobuf.builder();
    // contourDetectedFaces and nonContourDetectedFaces must keep the distinct numbers 5 and 6;
    // giving both the same tag would make a decoder treat them as one field.
    contourDetectedFacesTag.tag(5);
    contourDetectedFacesDescriptor =
        contourDetectedFacesBuilder.withProperty(contourDetectedFacesTag.build()).build();

    FieldDescriptor.Builder nonContourDetectedFacesBuilder =
        FieldDescriptor.builder("nonContourDetectedFaces");
    AtProtobuf nonContourDetectedFacesTag = AtProtobuf.builder();
    nonContourDetectedFacesTag.tag(6);
    nonContourDetectedFacesDescriptor =
        nonContourDetectedFacesBuilder.withProperty(nonContourDetectedFacesTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    // Passing any context type other than ObjectEncoderContext makes this cast throw
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
