/*
 * Builds one shared ObjectEncoder and six protobuf field descriptors for a six-field record:
 * inferenceCommonLogEvent, options, imageInfo, detectorOptions, contourDetectedFaces and
 * nonContourDetectedFaces, tagged 1 to 6 in that order. The static block makes each descriptor
 * once by attaching an AtProtobuf tag to the field name. The name identifies the field for
 * name-based encodings, while the tag is what protobuf writes.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectionEncoder implements ObjectEncoder {
  /**
   * This is the only instance. It is built before the static block assigns the descriptors, so any
   * code added to the constructor would see them as null.
   */
  static final FaceDetectionEncoder INSTANCE = new FaceDetectionEncoder();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor contourDetectedFacesDescriptor;
  private static final FieldDescriptor nonContourDetectedFacesDescriptor;

  static {
    AtProtobuf inferenceCommonLogEventTag = AtProtobuf.builder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor =
        FieldDescriptor.builder("inferenceCommonLogEvent")
            .withProperty(inferenceCommonLogEventTag.build())
            .build();
    AtProtobuf optionsTag = AtProtobuf.builder();
    optionsTag.tag(2);
    optionsDescriptor =
        FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
    // imageInfo is field 3 here but field 5 in the barcode encoder, so a tag is only meaningful
    // within its own message and must not be copied between messages.
    AtProtobuf imageInfoTag = AtProtobuf.builder();
    imageInfoTag.tag(3);
    imageInfoDescriptor =
        FieldDescriptor.builder("imageInfo").withProperty(imageInfoTag.build()).build();
    AtProtobuf detectorOptionsTag = AtProtobuf.builder();
    detectorOptionsTag.tag(4);
    detectorOptionsDescriptor =
        FieldDescriptor.builder("detectorOptions")
            .withProperty(detectorOptionsTag.build())
            .build();
    AtProtobuf contourDetectedFacesTag = AtProtobuf.builder();
    contourDetectedFacesTag.tag(5);
    contourDetectedFacesDescriptor =
        FieldDescriptor.builder("contourDetectedFaces")
            .withProperty(contourDetectedFacesTag.build())
            .build();
    AtProtobuf nonContourDetectedFacesTag = AtProtobuf.builder();
    nonContourDetectedFacesTag.tag(6);
    nonContourDetectedFacesDescriptor =
        FieldDescriptor.builder("nonContourDetectedFaces")
            .withProperty(nonContourDetectedFacesTag.build())
            .build();
  }

  private FaceDetectionEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
