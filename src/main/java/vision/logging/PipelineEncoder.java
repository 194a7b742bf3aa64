/*
 * Supplies a singleton ObjectEncoder for three protobuf fields, "name", "stages" and
 * "runMiniBenchmark", at tags 1, 2 and 3. Its encode method gets the value and an untyped context,
 * which it casts to ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class PipelineEncoder implements ObjectEncoder {

  static final PipelineEncoder INSTANCE = new PipelineEncoder() ;

  private static final FieldDescriptor nameDescriptor = FieldDescriptor.builder("name").withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * The descriptor carries only a name and a field number. It holds nothing about the element type
   * or whether the field repeats.
   */
  private static final FieldDescriptor stagesDescriptor = FieldDescriptor.builder("stages").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor runMiniBenchmarkDescriptor = FieldDescriptor.builder("runMiniBenchmark").withProperty(AtProtobuf.builder().tag(3).build()).build();

  private PipelineEncoder() {
  }

  /**
   * Overrides the raw encode, so the compiler checks the type of neither argument.
   */
  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
