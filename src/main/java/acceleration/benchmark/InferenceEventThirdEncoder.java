package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * The third encoder with the same inference-event field layout, tags 1 to 3.
 */
final class InferenceEventThirdEncoder implements ObjectEncoder {
  static final InferenceEventThirdEncoder INSTANCE = new InferenceEventThirdEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor imageInfoField;

  private InferenceEventThirdEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The document goes to the helper before the context cast.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Always throws a NullPointerException.
    throw null;
  }

  static {
    // Keep these tags in step with the other two inference event encoders so the three describe
    // fields the same way.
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
