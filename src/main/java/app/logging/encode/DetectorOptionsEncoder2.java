/*
 * An encoder object whose static initializer builds four Firebase field descriptors, errorCode,
 * isColdCall, imageInfo and detectorOptions, with protobuf tags 1 to 4 in that order. The private
 * constructor leaves INSTANCE as the single instance callers use.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorOptionsEncoder2 implements ObjectEncoder {

  /**
   * Static initializers run in textual order, so INSTANCE is created before the static block
   * assigns the descriptors. The constructor must not read them, or it would see null.
   */
  static final DetectorOptionsEncoder2 INSTANCE = new DetectorOptionsEncoder2();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  private DetectorOptionsEncoder2() {}

  @Override
  public final void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext encodingContext = (ObjectEncoderContext) context;
    // encoding is not implemented; always fails with a NullPointerException
    throw null;
  }

  static {
    // Each descriptor is made the same way: an AtProtobuf is given its tag number, built, and
    // attached as a property to a named FieldDescriptor.
    AtProtobuf errorCodeAttributes = new AtProtobuf();
    errorCodeAttributes.tag(1);
    errorCodeDescriptor =
        FieldDescriptor.builder("errorCode")
            .withProperty(errorCodeAttributes.build())
            .build();
    AtProtobuf isColdCallAttributes = new AtProtobuf();
    isColdCallAttributes.tag(2);
    isColdCallDescriptor =
        FieldDescriptor.builder("isColdCall")
            .withProperty(isColdCallAttributes.build())
            .build();
    AtProtobuf imageInfoAttributes = new AtProtobuf();
    imageInfoAttributes.tag(3);
    imageInfoDescriptor =
        FieldDescriptor.builder("imageInfo")
            .withProperty(imageInfoAttributes.build())
            .build();
    AtProtobuf detectorOptionsAttributes = new AtProtobuf();
    detectorOptionsAttributes.tag(4);
    detectorOptionsDescriptor =
        FieldDescriptor.builder("detectorOptions")
            .withProperty(detectorOptionsAttributes.build())
            .build();
  }
}
