/*
 * Declares a singleton Firebase ObjectEncoder for a confidence-model record, with descriptors
 * naming five protobuf fields on tags 1 to 5. Four are built inline and options in the static
 * block, which runs after the inline initializers.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ConfidenceModelSchema implements ObjectEncoder {

  static final ConfidenceModelSchema INSTANCE = new ConfidenceModelSchema();

  private static final FieldDescriptor confidenceThresholdDescriptor =
      FieldDescriptor.builder("confidenceThreshold").withProperty(AtProtobuf.builder().tag(4).build()).build();
  private static final FieldDescriptor imageInfoDescriptor =
      FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(5).build()).build();
  /**
   * inferenceCommonLogEvent holds tag 1, the lowest in this record, though it is declared third.
   */
  private static final FieldDescriptor inferenceCommonLogEventDescriptor =
      FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(1).build()).build();
  private static final FieldDescriptor modelInitializationMsDescriptor =
      FieldDescriptor.builder("modelInitializationMs").withProperty(AtProtobuf.builder().tag(3).build()).build();
  /**
   * Only options is deferred to the static block; it takes tag 2, between inferenceCommonLogEvent
   * (1) and modelInitializationMs (3).
   */
  private static final FieldDescriptor optionsDescriptor;


  private ConfidenceModelSchema() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }

  static {
    optionsDescriptor =
        FieldDescriptor.builder("options").withProperty(AtProtobuf.builder().tag(2).build()).build();
  }
}
