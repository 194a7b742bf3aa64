/*
 * Provides a singleton Firebase ObjectEncoder that defines three protobuf field descriptors:
 * detectorMode at tag 1, streamModeSmoothingRatio at tag 2 and rawSizeMaskEnabled at tag 3. The
 * static block fills them once per class load, and INSTANCE is the only object ever created.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorModeEncoder implements ObjectEncoder {
  /**
   * Initialized before the static block runs. The private constructor reads no descriptor, so this
   * order is harmless.
   */
  static final DetectorModeEncoder INSTANCE = new DetectorModeEncoder();
  private static final FieldDescriptor detectorModeField;
  private static final FieldDescriptor streamModeSmoothingRatioField;
  private static final FieldDescriptor rawSizeMaskEnabledField;

  static {
    // The steps repeat once per field: start a FieldDescriptor builder by name, build an
    // AtProtobuf with the next tag, attach it with withProperty, then build. Adding a field means
    // taking tag 4, not reusing 1 to 3.
    FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
    AtProtobuf detectorModeTag = AtProtobuf.builder();
    detectorModeTag.tag(1);
    detectorModeField = detectorModeBuilder.withProperty(detectorModeTag.build()).build();
    FieldDescriptor.Builder streamModeSmoothingRatioBuilder = FieldDescriptor.builder("streamModeSmoothingRatio");
    AtProtobuf streamModeSmoothingRatioTag = AtProtobuf.builder();
    streamModeSmoothingRatioTag.tag(2);
    streamModeSmoothingRatioField = streamModeSmoothingRatioBuilder.withProperty(streamModeSmoothingRatioTag.build()).build();
    FieldDescriptor.Builder rawSizeMaskEnabledBuilder = FieldDescriptor.builder("rawSizeMaskEnabled");
    AtProtobuf rawSizeMaskEnabledTag = AtProtobuf.builder();
    rawSizeMaskEnabledTag.tag(3);
    rawSizeMaskEnabledField = rawSizeMaskEnabledBuilder.withProperty(rawSizeMaskEnabledTag.build()).build();
  }

  private DetectorModeEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // The cast throws ClassCastException if the context is not an ObjectEncoderContext.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
