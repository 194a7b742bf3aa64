/*
 * Describes a protobuf message tying a stage id (tag 1) to a device (tag 2). One shared encoder
 * checks the incoming value and casts the context when encode is called.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class StageDeviceEncoder implements ObjectEncoder {

  /**
   * This is the only instance, because the private constructor prevents others.
   */
  static final StageDeviceEncoder INSTANCE = new StageDeviceEncoder();

  private static final FieldDescriptor stageIdDescriptor = FieldDescriptor.builder("stageId")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * Readers match fields by tag, so stageId must stay at 1 and device at 2.
   */
  private static final FieldDescriptor deviceDescriptor = FieldDescriptor.builder("device")
      .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private StageDeviceEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
