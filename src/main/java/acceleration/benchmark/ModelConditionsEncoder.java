/*
 * Sets up one shared ObjectEncoder and four protobuf field descriptors for a four-field record:
 * isChargingRequired, isWifiRequired, isDeviceIdleRequired and canDownloadInBackground, tagged 1
 * to 4. The static block creates each descriptor once from its field name plus an AtProtobuf tag,
 * and those tags fix the field numbers used on the wire.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelConditionsEncoder implements ObjectEncoder {
  /**
   * This is the only instance, and it is made before the descriptors are assigned. The empty
   * private constructor keeps that order from exposing null descriptors.
   */
  static final ModelConditionsEncoder INSTANCE = new ModelConditionsEncoder();
  private static final FieldDescriptor isChargingRequiredDescriptor;
  private static final FieldDescriptor isWifiRequiredDescriptor;
  private static final FieldDescriptor isDeviceIdleRequiredDescriptor;
  private static final FieldDescriptor canDownloadInBackgroundDescriptor;

  static {
    AtProtobuf isChargingRequiredTag = AtProtobuf.builder();
    isChargingRequiredTag.tag(1);
    isChargingRequiredDescriptor =
        FieldDescriptor.builder("isChargingRequired")
            .withProperty(isChargingRequiredTag.build())
            .build();
    AtProtobuf isWifiRequiredTag = AtProtobuf.builder();
    isWifiRequiredTag.tag(2);
    isWifiRequiredDescriptor =
        FieldDescriptor.builder("isWifiRequired")
            .withProperty(isWifiRequiredTag.build())
            .build();
    AtProtobuf isDeviceIdleRequiredTag = AtProtobuf.builder();
    isDeviceIdleRequiredTag.tag(3);
    isDeviceIdleRequiredDescriptor =
        FieldDescriptor.builder("isDeviceIdleRequired")
            .withProperty(isDeviceIdleRequiredTag.build())
            .build();
    AtProtobuf canDownloadInBackgroundTag = AtProtobuf.builder();
    // A fifth field would need a new descriptor with an unused tag such as 5, because reusing any
    // of 1 to 4 would clash with an existing field.
    canDownloadInBackgroundTag.tag(4);
    canDownloadInBackgroundDescriptor =
        FieldDescriptor.builder("canDownloadInBackground")
            .withProperty(canDownloadInBackgroundTag.build())
            .build();
  }

  private ModelConditionsEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
