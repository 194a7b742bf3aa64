/*
 * Describes a two-field stage-event record for the protobuf encoders: stageId has tag 1 and device
 * has tag 2. Both descriptors are built once at class load and shared through a single INSTANCE.
 * The encode method checks the value and casts the context but adds neither field.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class StageEventEncoder implements ObjectEncoder {
  static final StageEventEncoder INSTANCE = new StageEventEncoder();

  private static final FieldDescriptor stageIdField;
  private static final FieldDescriptor deviceField;

  static {
    FieldDescriptor.Builder stageIdBuilder = FieldDescriptor.builder("stageId");
    AtProtobuf stageIdTagBuilder = new AtProtobuf();
    stageIdTagBuilder.tag(1);
    stageIdField = stageIdBuilder.withProperty(stageIdTagBuilder.build()).build();
    FieldDescriptor.Builder deviceBuilder = FieldDescriptor.builder("device");
    AtProtobuf deviceTagBuilder = new AtProtobuf();
    deviceTagBuilder.tag(2);
    deviceField = deviceBuilder.withProperty(deviceTagBuilder.build()).build();
  }

  private StageEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The value goes to UncreatedTypeCast.check rather than being cast to a model type.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
