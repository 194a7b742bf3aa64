package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a pipeline record: a name, its stages and a benchmark flag.
 */
final class PipelineEncoder implements ObjectEncoder {

  static final PipelineEncoder INSTANCE = new PipelineEncoder() ;

  private static final FieldDescriptor nameDescriptor = FieldDescriptor.builder("name").withProperty(new FieldTagBuilder().tag(1).build()).build();

  /**
   * The stages field takes tag 2. Its entries are presumably handled by StageEncoder, but this
   * class does not show that link.
   */
  private static final FieldDescriptor stagesDescriptor = FieldDescriptor.builder("stages").withProperty(new FieldTagBuilder().tag(2).build()).build();

  private static final FieldDescriptor runMiniBenchmarkDescriptor = FieldDescriptor.builder("runMiniBenchmark").withProperty(new FieldTagBuilder().tag(3).build()).build();

  private PipelineEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
