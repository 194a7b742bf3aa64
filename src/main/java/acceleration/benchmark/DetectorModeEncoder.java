package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder for detector mode settings with three tagged fields: detectorMode,
 * streamModeSmoothingRatio and rawSizeMaskEnabled.
 */
final class DetectorModeEncoder implements ObjectEncoder {
  static final DetectorModeEncoder INSTANCE = new DetectorModeEncoder();
  private static final FieldDescriptor detectorModeField;
  private static final FieldDescriptor streamModeSmoothingRatioField;
  private static final FieldDescriptor rawSizeMaskEnabledField;

  static {
    FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
    ProtoTagBuilder detectorModeTag = new ProtoTagBuilder();
    detectorModeTag.setTag(1);
    detectorModeField = detectorModeBuilder.withProperty(detectorModeTag.build()).build();
    FieldDescriptor.Builder streamModeSmoothingRatioBuilder = FieldDescriptor.builder("streamModeSmoothingRatio");
    ProtoTagBuilder streamModeSmoothingRatioTag = new ProtoTagBuilder();
    streamModeSmoothingRatioTag.setTag(2);
    streamModeSmoothingRatioField = streamModeSmoothingRatioBuilder.withProperty(streamModeSmoothingRatioTag.build()).build();
    FieldDescriptor.Builder rawSizeMaskEnabledBuilder = FieldDescriptor.builder("rawSizeMaskEnabled");
    ProtoTagBuilder rawSizeMaskEnabledTag = new ProtoTagBuilder();
    rawSizeMaskEnabledTag.setTag(3);
    rawSizeMaskEnabledField = rawSizeMaskEnabledBuilder.withProperty(rawSizeMaskEnabledTag.build()).build();
  }

  private DetectorModeEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // A context of any other type fails this cast with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
