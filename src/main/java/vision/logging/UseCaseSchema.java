package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder holding a single useCases field with tag 1. Access it through INSTANCE.
 */
final class UseCaseSchema implements ObjectEncoder {
  static final UseCaseSchema INSTANCE = new UseCaseSchema();
  private static final FieldDescriptor useCases;

  static {
    final FieldDescriptor.FieldDescriptorBuilder useCasesBuilder =
        FieldDescriptor.builder("useCases");
    final FieldTagBuilder useCasesTagBuilder = new FieldTagBuilder();
    useCasesTagBuilder.tag(1);
    // This is the only descriptor here. Any new field must use a tag other than 1.
    useCases = useCasesBuilder.withProperty(useCasesTagBuilder.build()).build();
  }

  private UseCaseSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
