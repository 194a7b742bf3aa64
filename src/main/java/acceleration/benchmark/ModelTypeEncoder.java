package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder with two descriptors: maxResults at tag 1 and modelType at tag 2.
 */
final class ModelTypeEncoder implements ObjectEncoder {
  static final ModelTypeEncoder INSTANCE = new ModelTypeEncoder();
  private static final FieldDescriptor maxResultsField;
  private static final FieldDescriptor modelTypeField;

  private ModelTypeEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The document goes to the helper before the context is cast.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Every call throws a NullPointerException.
    throw null;
  }

  static {
    // The tag order does not follow the alphabetical order of the field names; keep the numbers as
    // they are, because they identify the fields.
    FieldDescriptor.Builder _MaxResultsFd_builder = FieldDescriptor.of("maxResults");
    ProtoTagBuilder _MaxResultsFdProtoTagBuilder = new ProtoTagBuilder();
    _MaxResultsFdProtoTagBuilder.setTag(1);
    maxResultsField = _MaxResultsFd_builder.tag(_MaxResultsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ModelTypeFd_builder = FieldDescriptor.of("modelType");
    ProtoTagBuilder _ModelTypeFdProtoTagBuilder = new ProtoTagBuilder();
    _ModelTypeFdProtoTagBuilder.setTag(2);
    modelTypeField = _ModelTypeFd_builder.tag(_ModelTypeFdProtoTagBuilder.build()).build();
  }
}
