/*
 * Holds the field metadata for a four-flag conditions message. The static block binds each flag
 * name to its protobuf tag once. The encode method checks the object with UncreatedTypeCast.check
 * and casts the context to ObjectEncoderContext before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the four download flags, tagged 1 to 4 in declaration order, shared through
 * INSTANCE.
 */
final class DownloadConditionsEncoder implements ObjectEncoder {
  static final DownloadConditionsEncoder INSTANCE = new DownloadConditionsEncoder();
  private static final FieldDescriptor isChargingRequiredDescriptor;
  private static final FieldDescriptor isWifiRequiredDescriptor;
  private static final FieldDescriptor isDeviceIdleRequiredDescriptor;
  private static final FieldDescriptor canDownloadInBackgroundDescriptor;

  private DownloadConditionsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("isChargingRequired");
    // Each field gets a fresh AtProtobuf, so every descriptor carries only its own tag property.
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    isChargingRequiredDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("isWifiRequired");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    isWifiRequiredDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("isDeviceIdleRequired");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    isDeviceIdleRequiredDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("canDownloadInBackground");
    tagBuilder = new AtProtobuf();
    // If these flags are written as protobuf booleans, which use varint wire type 0, the key for
    // tag 4 is (4 << 3) | 0 = 32, and a true value follows as the single byte 1.
    tagBuilder.tag(4);
    canDownloadInBackgroundDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
