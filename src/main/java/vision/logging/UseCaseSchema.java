/*
 * Describes a protobuf message with one field, useCases under tag 1, and exposes a single shared
 * encoder instance. The descriptor is built once during class initialization.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class UseCaseSchema implements ObjectEncoder {
  static final UseCaseSchema INSTANCE = new UseCaseSchema();
  private static final FieldDescriptor useCases;

  static {
    final FieldDescriptor.Builder useCasesBuilder =
        FieldDescriptor.builder("useCases");
    final AtProtobuf useCasesTagBuilder = AtProtobuf.builder();
    // Tag 1 is the only field number in this message. Changing it would alter the key every reader
    // expects, for example 8 for a varint or 10 for a length-delimited value.
    useCasesTagBuilder.tag(1);
    useCases = useCasesBuilder.withProperty(useCasesTagBuilder.build()).build();
  }

  private UseCaseSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
