/*
 * Describes a three-field translator-options record for the protobuf encoders: languageOption has
 * tag 3, isUsingLegacyApi has tag 4 and sdkVersion has tag 5. The descriptors are built once at
 * class load and shared through a single INSTANCE. The encode method checks the value and casts
 * the context but adds no fields.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class TranslatorOptionsEncoder implements ObjectEncoder {
  static final TranslatorOptionsEncoder INSTANCE = new TranslatorOptionsEncoder();

  /**
   * Numbering starts at 3, so no descriptor here takes tag 1 or 2; a new field must avoid tags 3
   * to 5, which are already used.
   */
  private static final FieldDescriptor languageOptionField;
  private static final FieldDescriptor isUsingLegacyApiField;
  private static final FieldDescriptor sdkVersionField;

  static {
    FieldDescriptor.Builder languageOptionBuilder = FieldDescriptor.builder("languageOption");
    AtProtobuf languageOptionTagBuilder = new AtProtobuf();
    // Unlike the other encoders, the first tag set here is 3 rather than 1.
    languageOptionTagBuilder.tag(3);
    languageOptionField = languageOptionBuilder.withProperty(languageOptionTagBuilder.build()).build();
    FieldDescriptor.Builder isUsingLegacyApiBuilder = FieldDescriptor.builder("isUsingLegacyApi");
    AtProtobuf isUsingLegacyApiTagBuilder = new AtProtobuf();
    isUsingLegacyApiTagBuilder.tag(4);
    isUsingLegacyApiField = isUsingLegacyApiBuilder.withProperty(isUsingLegacyApiTagBuilder.build()).build();
    FieldDescriptor.Builder sdkVersionBuilder = FieldDescriptor.builder("sdkVersion");
    AtProtobuf sdkVersionTagBuilder = new AtProtobuf();
    sdkVersionTagBuilder.tag(5);
    sdkVersionField = sdkVersionBuilder.withProperty(sdkVersionTagBuilder.build()).build();
  }

  private TranslatorOptionsEncoder() {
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
