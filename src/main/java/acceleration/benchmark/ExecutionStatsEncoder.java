package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with five fields at tags 1 to 5. Changing a tag would make earlier encoded
 * data read as a different field.
 */
final class ExecutionStatsEncoder implements ObjectEncoder {

  static final ExecutionStatsEncoder INSTANCE = new ExecutionStatsEncoder();

  private static final FieldDescriptor durationMsDescriptor = FieldDescriptor.builder("durationMs")
      .withProperty(new ProtoTagBuilder().setTag(1).build()).build();

  private static final FieldDescriptor handledErrorsDescriptor =
      FieldDescriptor.builder("handledErrors")
          .withProperty(new ProtoTagBuilder().setTag(2).build()).build();

  private static final FieldDescriptor partiallyHandledErrorsDescriptor =
      FieldDescriptor.builder("partiallyHandledErrors")
          .withProperty(new ProtoTagBuilder().setTag(3).build()).build();

  private static final FieldDescriptor unhandledErrorsDescriptor =
      FieldDescriptor.builder("unhandledErrors")
          .withProperty(new ProtoTagBuilder().setTag(4).build()).build();

  private static final FieldDescriptor httpResponseCodeDescriptor =
      FieldDescriptor.builder("httpResponseCode")
          .withProperty(new ProtoTagBuilder().setTag(5).build()).build();

  private ExecutionStatsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The call on the argument comes first; the context cast below can still fail, and otherwise
    // the method throws.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
