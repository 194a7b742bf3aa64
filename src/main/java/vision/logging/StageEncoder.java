/*
 * Holds a singleton ObjectEncoder with two protobuf fields, "stageId" at tag 1 and "device" at tag
 * 2. Its encode method takes the value and the context as plain Object arguments.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class StageEncoder implements ObjectEncoder {

  static final StageEncoder INSTANCE = new StageEncoder() ;

  /**
   * Each tag here is the field number written to the protobuf output, so changing it changes the
   * encoded form.
   */
  private static final FieldDescriptor stageIdDescriptor = FieldDescriptor.builder("stageId").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor deviceDescriptor = FieldDescriptor.builder("device").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private StageEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
