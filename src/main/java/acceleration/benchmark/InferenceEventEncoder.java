/*
 * Defines descriptors for an inference event made of a common log event, options and image info,
 * carrying protobuf tags 1, 2 and 3 in that order. The static initializer creates them once and
 * stores them in static finals. Code that needs the encoder goes through the single INSTANCE,
 * because the constructor is private.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class InferenceEventEncoder implements ObjectEncoder {
  static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor imageInfoField;

  private InferenceEventEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // A protobuf encoder uses the tag attached here as the field number. Changing 1, 2 or 3
    // changes what readers of the encoded bytes see, while moving these blocks around does not.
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
