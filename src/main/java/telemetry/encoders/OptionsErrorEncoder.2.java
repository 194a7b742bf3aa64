package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton with two fields: options tagged 1 and errorCode tagged 2.
 */
final class OptionsErrorEncoder implements ObjectEncoder {
  static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();

  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    FieldTag optionsTag = new FieldTag();
    // Numbers must be distinct within this class. They are the field identities, not their
    // positions.
    optionsTag.tag(/* number= */ 1);
    optionsField = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTag errorCodeTag = new FieldTag();
    errorCodeTag.tag(/* number= */ 2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private OptionsErrorEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    // Called on obj before the context cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The cast fails first on a context of the wrong type.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
