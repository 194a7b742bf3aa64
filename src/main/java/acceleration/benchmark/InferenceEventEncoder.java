package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder for an inference event: common log event at tag 1, options at 2, image info at
 * 3.
 */
final class InferenceEventEncoder implements ObjectEncoder {
  static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor imageInfoField;

  private InferenceEventEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The document passes through the helper before the context cast.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Always throws a NullPointerException, so these descriptors are never used in output.
    throw null;
  }

  static {
    // The same names and tags appear in the alt and third encoders; changing one here without the
    // others makes them disagree.
    FieldDescriptor.Builder _InferenceCommonLogEventFd_builder = FieldDescriptor.of("inferenceCommonLogEvent");
    ProtoTagBuilder _InferenceCommonLogEventFdProtoTagBuilder = new ProtoTagBuilder();
    _InferenceCommonLogEventFdProtoTagBuilder.setTag(1);
    inferenceCommonLogEventField = _InferenceCommonLogEventFd_builder.tag(_InferenceCommonLogEventFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _OptionsFd_builder = FieldDescriptor.of("options");
    ProtoTagBuilder _OptionsFdProtoTagBuilder = new ProtoTagBuilder();
    _OptionsFdProtoTagBuilder.setTag(2);
    optionsField = _OptionsFd_builder.tag(_OptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ImageInfoFd_builder = FieldDescriptor.of("imageInfo");
    ProtoTagBuilder _ImageInfoFdProtoTagBuilder = new ProtoTagBuilder();
    _ImageInfoFdProtoTagBuilder.setTag(3);
    imageInfoField = _ImageInfoFd_builder.tag(_ImageInfoFdProtoTagBuilder.build()).build();
  }
}
