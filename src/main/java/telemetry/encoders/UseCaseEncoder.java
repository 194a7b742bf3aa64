/*
 * Declares a one-field protobuf message whose useCases field has wire tag 1; it is built once by
 * the static initializer and shared through the singleton INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} declaring the {@code useCases} field; encoding always fails.
 */
final class UseCaseEncoder implements ObjectEncoder {
  /**
   * INSTANCE is initialised before the static block runs, so the private constructor must not read
   * useCasesDescriptor.
   */
  static final UseCaseEncoder INSTANCE = new UseCaseEncoder();
  private static final FieldDescriptor useCasesDescriptor;

  static {
    // Renumbering tag 1 would change how readers decode this field.
    FieldDescriptor.Builder useCasesBuilder = FieldDescriptor.builder("useCases");
    AtProtobuf useCasesTag = new AtProtobuf();
    useCasesTag.tag(1);
    useCasesDescriptor = useCasesBuilder.withProperty(useCasesTag.build()).build();
  }

  private UseCaseEncoder() {
  }

  @Override
  public void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    // always fails with a NullPointerException
    throw null;
  }
}
