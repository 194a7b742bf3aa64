/*
 * Describes an inference event with three fields as Firebase encoder descriptors: a common log
 * event, options and image info, tagged as protobuf fields 1, 2 and 3. All three are built once in
 * the static initializer and kept in static finals. Every use of the shared INSTANCE therefore
 * sees the same descriptors, and the private constructor stops other instances being made.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class InferenceEventAltEncoder implements ObjectEncoder {
  static final InferenceEventAltEncoder INSTANCE = new InferenceEventAltEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor imageInfoField;

  private InferenceEventAltEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Each field follows the same steps: create a named builder, build an AtProtobuf tag, attach
    // it with withProperty, then build. The tag, not the name, sets the field number on the wire.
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
