/*
 * Declares the protobuf field layout for detector-option telemetry records through the Firebase
 * encoders API, split between an outer encoder and a nested encoder for stream-mode settings. Each
 * class keeps one shared INSTANCE behind a private constructor and builds its FieldDescriptor
 * constants once, in a static block, when the class is first initialized. Every descriptor pairs a
 * field name with an AtProtobuf property that carries the protobuf field number. The outer class
 * numbers its fields 1 and 2 and the nested one 1 to 3. Tags only need to be unique inside one
 * message, so the overlap between the two classes does not clash.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder pairing "detectorOptions" (tag 1) with "errorCode" (tag 2).
 */
final class DetectorOptionsEncoder implements ObjectEncoder {
  /**
   * Static initializers run in textual order, so this instance is built before the static block
   * assigns any descriptor; the constructor reads none of them, so that order has no effect on it.
   */
  static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // Each descriptor is made in three steps: a builder named after the field, an AtProtobuf
    // holding the tag, and withProperty attaching the built annotation before build produces the
    // final descriptor.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(1);
    detectorOptionsDescriptor = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private DetectorOptionsEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }

  static final class StreamModeEncoder implements ObjectEncoder {
    static final StreamModeEncoder INSTANCE = new StreamModeEncoder();
    private static final FieldDescriptor detectorModeDescriptor;
    private static final FieldDescriptor streamModeSmoothingRatioDescriptor;
    private static final FieldDescriptor rawSizeMaskEnabledDescriptor;

    static {
      FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
      AtProtobuf fieldTagBuilder = new AtProtobuf();
      fieldTagBuilder.tag(1);
      detectorModeDescriptor = detectorModeBuilder.withProperty(fieldTagBuilder.build()).build();
      FieldDescriptor.Builder smoothingRatioBuilder = FieldDescriptor.builder("streamModeSmoothingRatio");
      AtProtobuf fieldTagBuilder1 = new AtProtobuf();
      fieldTagBuilder1.tag(2);
      streamModeSmoothingRatioDescriptor = smoothingRatioBuilder.withProperty(fieldTagBuilder1.build()).build();
      FieldDescriptor.Builder rawSizeMaskBuilder = FieldDescriptor.builder("rawSizeMaskEnabled");
      AtProtobuf fieldTagBuilder2 = new AtProtobuf();
      fieldTagBuilder2.tag(3);
      rawSizeMaskEnabledDescriptor = rawSizeMaskBuilder.withProperty(fieldTagBuilder2.build()).build();
    }

    private StreamModeEncoder() {}

    // Encoding is not supported for this value; it always fails.
    @Override
    public final void encode(final Object value, final Object target) {
      android.support.v4.media.UncreatedTypeCast.check(value);
      final ObjectEncoderContext encodingContext = (ObjectEncoderContext) target;
      throw new NullPointerException();
    }
  }
}
