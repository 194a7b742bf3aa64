/*
 * Gives the Firebase proto encoder a four-field message layout: errorCode at tag 1, imageInfo at
 * 2, isColdCall at 3 and params at 4. The static block builds the descriptors once when the class
 * initializes. The one INSTANCE, the only object the private constructor allows, is shared by
 * callers.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ParamsEncoder implements ObjectEncoder {
  /**
   * Created before the static block runs, so the descriptors are null during construction. Nothing
   * in the constructor may read them.
   */
  static final ParamsEncoder INSTANCE = new ParamsEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor paramsDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    // The order here differs from ColdCallDetectorEncoder: imageInfo is tag 2 rather than 3, and
    // isColdCall is tag 3 rather than 2. Each tag applies only within its own message.
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(2);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallTag = new AtProtobuf();
    isColdCallTag.tag(3);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    FieldDescriptor.Builder paramsBuilder = FieldDescriptor.builder("params");
    AtProtobuf paramsTag = new AtProtobuf();
    paramsTag.tag(4);
    paramsDescriptor = paramsBuilder.withProperty(paramsTag.build()).build();
  }

  private ParamsEncoder() {}

  /**
   * Under the raw interface the context parameter is Object. The cast throws ClassCastException
   * for anything other than an ObjectEncoderContext.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
