/*
 * Builds protobuf field metadata for a camera record once, when the class initializes, and shares
 * one encoder through INSTANCE. Its encode method first passes the object to
 * UncreatedTypeCast.check and then casts the context to ObjectEncoderContext before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class CameraInfoEncoder implements ObjectEncoder {
  /**
   * Reading INSTANCE triggers class initialization, which also runs the static block below, so all
   * four descriptors are set before any outside code holds the instance.
   */
  static final CameraInfoEncoder INSTANCE = new CameraInfoEncoder();
  private static final FieldDescriptor cameraIdDescriptor;
  private static final FieldDescriptor physicalCameraIdsDescriptor;
  private static final FieldDescriptor deviceModelDescriptor;
  private static final FieldDescriptor enableMlDenoiserDescriptor;

  private CameraInfoEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A ctx that is not an ObjectEncoderContext fails here with ClassCastException, before the
    // throw below.
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("cameraId");
    AtProtobuf tagBuilder = new AtProtobuf();
    // Tags 1 to 4 are the protobuf field numbers. Each must stay unique in this message, and
    // because values are matched by tag, changing one breaks reading of data written earlier.
    tagBuilder.tag(1);
    cameraIdDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("physicalCameraIds");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    physicalCameraIdsDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("deviceModel");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    deviceModelDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("enableMlDenoiser");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    enableMlDenoiserDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
