/*
 * Declares two fields as Firebase encoder descriptors, maxResults with protobuf tag 1 and
 * modelType with tag 2. They are built once in the static initializer and reached through the
 * singleton INSTANCE, whose constructor is private.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class ModelTypeEncoder implements ObjectEncoder {
  static final ModelTypeEncoder INSTANCE = new ModelTypeEncoder();
  private static final FieldDescriptor maxResultsField;
  private static final FieldDescriptor modelTypeField;

  private ModelTypeEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    FieldDescriptor.Builder _MaxResultsFd_builder = FieldDescriptor.builder("maxResults");
    AtProtobuf _MaxResultsFdProtoTagBuilder = AtProtobuf.builder();
    _MaxResultsFdProtoTagBuilder.tag(1);
    maxResultsField = _MaxResultsFd_builder.withProperty(_MaxResultsFdProtoTagBuilder.build()).build();

    // The two descriptors differ only in name and tag. The tag, here 2, is what a protobuf encoder
    // writes as the field number.
    FieldDescriptor.Builder _ModelTypeFd_builder = FieldDescriptor.builder("modelType");
    AtProtobuf _ModelTypeFdProtoTagBuilder = AtProtobuf.builder();
    _ModelTypeFdProtoTagBuilder.tag(2);
    modelTypeField = _ModelTypeFd_builder.withProperty(_ModelTypeFdProtoTagBuilder.build()).build();
  }
}
