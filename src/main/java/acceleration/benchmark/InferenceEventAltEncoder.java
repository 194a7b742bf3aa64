package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Has the same three descriptors and tags as the inference event encoder.
 */
final class InferenceEventAltEncoder implements ObjectEncoder {
  static final InferenceEventAltEncoder INSTANCE = new InferenceEventAltEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor imageInfoField;

  private InferenceEventAltEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The helper sees the document before the context cast.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Every call throws a NullPointerException, so the encoder never writes output.
    throw null;
  }

  static {
    // Tags 1 to 3 mirror the other inference event encoders, so a change here should be made to
    // all of them together.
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
