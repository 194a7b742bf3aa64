/*
 * Defines the protobuf field layout for a detector-options message: six FieldDescriptors, mode,
 * landmark, classification, prominentFaceOnly, tracking and minFaceSize, which carry AtProtobuf
 * tags 1 through 6 in that order. The static initializer builds each descriptor once, when the
 * class is initialised. The private constructor leaves INSTANCE as the one object that encode can
 * be called on.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** {@link ObjectEncoder} declaring face detector option fields; encoding always fails. */
final class DetectorOptionsEncoder2 implements ObjectEncoder {
  /**
   * Java runs static initialisers in textual order, so INSTANCE is created before the static block
   * assigns the descriptors. The constructor must not read them, or it would see null.
   */
  static final DetectorOptionsEncoder2 INSTANCE = new DetectorOptionsEncoder2();

  private static final FieldDescriptor modeDescriptor;
  private static final FieldDescriptor landmarkDescriptor;
  private static final FieldDescriptor classificationDescriptor;
  private static final FieldDescriptor prominentFaceOnlyDescriptor;
  private static final FieldDescriptor trackingDescriptor;
  private static final FieldDescriptor minFaceSizeDescriptor;

  static {
    // Each field is built in the same three steps: name the field, attach an AtProtobuf property
    // carrying its wire tag, then build. Tags must stay unique within this message, and changing
    // one changes the bytes a reader expects.
    FieldDescriptor.Builder modeBuilder = FieldDescriptor.builder("mode");
    AtProtobuf modeTag = new AtProtobuf();
    modeTag.tag(1);
    modeDescriptor = modeBuilder.withProperty(modeTag.build()).build();
    FieldDescriptor.Builder landmarkBuilder = FieldDescriptor.builder("landmark");
    AtProtobuf landmarkTag = new AtProtobuf();
    landmarkTag.tag(2);
    landmarkDescriptor = landmarkBuilder.withProperty(landmarkTag.build()).build();
    FieldDescriptor.Builder classificationBuilder = FieldDescriptor.builder("classification");
    AtProtobuf classificationTag = new AtProtobuf();
    classificationTag.tag(3);
    classificationDescriptor =
        classificationBuilder.withProperty(classificationTag.build()).build();
    FieldDescriptor.Builder prominentFaceOnlyBuilder = FieldDescriptor.builder("prominentFaceOnly");
    AtProtobuf prominentFaceOnlyTag = new AtProtobuf();
    prominentFaceOnlyTag.tag(4);
    prominentFaceOnlyDescriptor =
        prominentFaceOnlyBuilder.withProperty(prominentFaceOnlyTag.build()).build();
    FieldDescriptor.Builder trackingBuilder = FieldDescriptor.builder("tracking");
    AtProtobuf trackingTag = new AtProtobuf();
    trackingTag.tag(5);
    trackingDescriptor = trackingBuilder.withProperty(trackingTag.build()).build();
    FieldDescriptor.Builder minFaceSizeBuilder = FieldDescriptor.builder("minFaceSize");
    AtProtobuf minFaceSizeTag = new AtProtobuf();
    minFaceSizeTag.tag(6);
    minFaceSizeDescriptor = minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
  }

  private DetectorOptionsEncoder2() {
  }

  @Override
  public void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The context parameter is declared as Object, so this cast binds the call to the Firebase
    // ObjectEncoderContext and raises ClassCastException for any other type.
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    // always fails with a NullPointerException
    throw null;
  }
}
