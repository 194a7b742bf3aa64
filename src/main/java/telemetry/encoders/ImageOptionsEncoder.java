package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Holds one shared Firebase ObjectEncoder whose static block builds protobuf descriptors for
 * errorCode, imageInfo, isColdCall and options under tags 1 to 4. These match the first four
 * fields of DocumentScanEncoder.
 */
final class ImageOptionsEncoder implements ObjectEncoder {

  /**
   * This is constructed before the static block runs, so the constructor must not depend on the
   * descriptors.
   */
  static final ImageOptionsEncoder INSTANCE = new ImageOptionsEncoder();

  private ImageOptionsEncoder() {
  }

  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor optionsDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = FieldDescriptor.builder("imageInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = FieldDescriptor.builder("isColdCall");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    // Here options takes the tag 4 slot that DetectorEventEncoder gives to detectorOptions, so the
    // two messages agree on that number but not on its name.
    builder = FieldDescriptor.builder("options");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    builder = builder.withProperty(tagBuilder.build());
    optionsDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The context comes in as Object through the raw interface and is cast back before use.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
