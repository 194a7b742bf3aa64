package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder for model options with four descriptors; remote and local options get separate
 * tags, 1 and 2.
 */
final class ModelOptionsEncoder implements ObjectEncoder {
  static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();
  private static final FieldDescriptor remoteModelOptionsField;
  private static final FieldDescriptor localModelOptionsField;
  private static final FieldDescriptor errorCodesField;
  private static final FieldDescriptor modelInitializationMsField;

  private ModelOptionsEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The document passes through the helper before the context cast, so any failure there comes
    // first.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Ends every call with a NullPointerException, so the descriptors below are never written from
    // here.
    throw null;
  }

  static {
    // Tags 1 to 4 follow declaration order; changing a tag alters how each field is identified in
    // the output.
    FieldDescriptor.Builder _RemoteModelOptionsFd_builder = FieldDescriptor.of("remoteModelOptions");
    ProtoTagBuilder _RemoteModelOptionsFdProtoTagBuilder = new ProtoTagBuilder();
    _RemoteModelOptionsFdProtoTagBuilder.setTag(1);
    remoteModelOptionsField = _RemoteModelOptionsFd_builder.tag(_RemoteModelOptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _LocalModelOptionsFd_builder = FieldDescriptor.of("localModelOptions");
    ProtoTagBuilder _LocalModelOptionsFdProtoTagBuilder = new ProtoTagBuilder();
    _LocalModelOptionsFdProtoTagBuilder.setTag(2);
    localModelOptionsField = _LocalModelOptionsFd_builder.tag(_LocalModelOptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ErrorCodesFd_builder = FieldDescriptor.of("errorCodes");
    ProtoTagBuilder _ErrorCodesFdProtoTagBuilder = new ProtoTagBuilder();
    _ErrorCodesFdProtoTagBuilder.setTag(3);
    errorCodesField = _ErrorCodesFd_builder.tag(_ErrorCodesFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ModelInitializationMsFd_builder = FieldDescriptor.of("modelInitializationMs");
    ProtoTagBuilder _ModelInitializationMsFdProtoTagBuilder = new ProtoTagBuilder();
    _ModelInitializationMsFdProtoTagBuilder.setTag(4);
    modelInitializationMsField = _ModelInitializationMsFd_builder.tag(_ModelInitializationMsFdProtoTagBuilder.build()).build();
  }
}
