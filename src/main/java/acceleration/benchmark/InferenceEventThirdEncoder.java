/*
 * Builds Firebase encoder descriptors for an inference event holding a common log event, options
 * and image info, tagged as protobuf fields 1 to 3. They are created once, when the class
 * initializes, and kept in static finals. All callers share them through INSTANCE, and the private
 * constructor prevents any second instance.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class InferenceEventThirdEncoder implements ObjectEncoder {
  static final InferenceEventThirdEncoder INSTANCE = new InferenceEventThirdEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor imageInfoField;

  private InferenceEventThirdEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Every descriptor pairs a field name with an AtProtobuf tag; the tags must stay distinct, so
    // a fourth field would need tag 4.
    FieldDescriptor.Builder _InferenceCommonLogEventFd_builder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf _InferenceCommonLogEventFdProtoTagBuilder = AtProtobuf.builder();
    _InferenceCommonLogEventFdProtoTagBuilder.tag(1);
    inferenceCommonLogEventField = _InferenceCommonLogEventFd_builder.withProperty(_InferenceCommonLogEventFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _OptionsFd_builder = FieldDescriptor.builder("options");
    AtProtobuf _OptionsFdProtoTagBuilder = AtProtobuf.builder();
    _OptionsFdProtoTagBuilder.tag(2);
    optionsField = _OptionsFd_builder.withProperty(_OptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ImageInfoFd_builder = FieldDescriptor.builder("imageInfo");
    AtProtobuf _ImageInfoFdProtoTagBuilder = AtProtobuf.builder();
    _ImageInfoFdProtoTagBuilder.tag(3);
    imageInfoField = _ImageInfoFd_builder.withProperty(_ImageInfoFdProtoTagBuilder.build()).build();
  }
}
