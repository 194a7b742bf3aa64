/*
 * Describes model options with four Firebase encoder descriptors: remote model options, local
 * model options, error codes and model initialization time in ms, tagged as protobuf fields 1 to 4
 * in declaration order. The static initializer builds every descriptor once and stores it in a
 * static final. The single INSTANCE shares them, and the private constructor keeps callers on it.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class ModelOptionsEncoder implements ObjectEncoder {
  /**
   * Assigned before the static block runs, because Java initializes statics in textual order, so
   * the descriptor fields are still null during construction and the constructor must not read
   * them.
   */
  static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();
  private static final FieldDescriptor remoteModelOptionsField;
  private static final FieldDescriptor localModelOptionsField;
  private static final FieldDescriptor errorCodesField;
  private static final FieldDescriptor modelInitializationMsField;

  private ModelOptionsEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Remote and local model options get tags 1 and 2; a protobuf encoder identifies each one by
    // that number, not by its name.
    FieldDescriptor.Builder _RemoteModelOptionsFd_builder = FieldDescriptor.builder("remoteModelOptions");
    AtProtobuf _RemoteModelOptionsFdProtoTagBuilder = AtProtobuf.builder();
    _RemoteModelOptionsFdProtoTagBuilder.tag(1);
    remoteModelOptionsField = _RemoteModelOptionsFd_builder.withProperty(_RemoteModelOptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _LocalModelOptionsFd_builder = FieldDescriptor.builder("localModelOptions");
    AtProtobuf _LocalModelOptionsFdProtoTagBuilder = AtProtobuf.builder();
    _LocalModelOptionsFdProtoTagBuilder.tag(2);
    localModelOptionsField = _LocalModelOptionsFd_builder.withProperty(_LocalModelOptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ErrorCodesFd_builder = FieldDescriptor.builder("errorCodes");
    AtProtobuf _ErrorCodesFdProtoTagBuilder = AtProtobuf.builder();
    _ErrorCodesFdProtoTagBuilder.tag(3);
    errorCodesField = _ErrorCodesFd_builder.withProperty(_ErrorCodesFdProtoTagBuilder.build()).build();

    // Tag 4 is the highest in use, so a new field would take 5 to keep field numbers unique.
    FieldDescriptor.Builder _ModelInitializationMsFd_builder = FieldDescriptor.builder("modelInitializationMs");
    AtProtobuf _ModelInitializationMsFdProtoTagBuilder = AtProtobuf.builder();
    _ModelInitializationMsFdProtoTagBuilder.tag(4);
    modelInitializationMsField = _ModelInitializationMsFd_builder.withProperty(_ModelInitializationMsFdProtoTagBuilder.build()).build();
  }
}
