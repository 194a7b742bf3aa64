/*
 * Holds one shared Firebase ObjectEncoder whose static block builds eight protobuf field
 * descriptors, tagged 1 to 8 in declaration order. Tags 1 to 3 are the errorCode, imageInfo and
 * isColdCall trio, and tag 4 is options. Tags 5 to 8 are two document confidence fields, a
 * rotation suggestion in degrees and that suggestion's confidence. Every descriptor is built the
 * same way: take a name, set a fresh AtProtobuf to the tag, and attach the resulting annotation to
 * the builder.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DocumentScanEncoder implements ObjectEncoder {

  /**
   * Static initialization goes in textual order, so this instance exists before any descriptor is
   * assigned.
   */
  static final DocumentScanEncoder INSTANCE = new DocumentScanEncoder();

  private DocumentScanEncoder() {
  }

  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor documentPresenceConfidenceDescriptor;
  private static final FieldDescriptor documentCornerConfidenceDescriptor;
  private static final FieldDescriptor documentRotationSuggestionDegreesDescriptor;

  private static final FieldDescriptor documentRotationSuggestionConfidenceDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = FieldDescriptor.builder("imageInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = FieldDescriptor.builder("isColdCall");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    // Tags 1 to 4 match ImageOptionsEncoder field for field, so this message extends that layout
    // with tags 5 to 8.
    builder = FieldDescriptor.builder("options");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    builder = builder.withProperty(tagBuilder.build());
    optionsDescriptor = builder.build();
    builder = FieldDescriptor.builder("documentPresenceConfidence");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(5);
    builder = builder.withProperty(tagBuilder.build());
    documentPresenceConfidenceDescriptor = builder.build();
    builder = FieldDescriptor.builder("documentCornerConfidence");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(6);
    builder = builder.withProperty(tagBuilder.build());
    documentCornerConfidenceDescriptor = builder.build();
    // A new field needs a number above 8 or otherwise unused here. Reusing a tag from this list
    // would make two fields collide on the wire.
    builder = FieldDescriptor.builder("documentRotationSuggestionDegrees");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(7);
    builder = builder.withProperty(tagBuilder.build());
    documentRotationSuggestionDegreesDescriptor = builder.build();
    builder = FieldDescriptor.builder("documentRotationSuggestionConfidence");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(8);
    builder = builder.withProperty(tagBuilder.build());
    documentRotationSuggestionConfidenceDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The raw ObjectEncoder signature passes the context as Object, so it is cast back to
    // ObjectEncoderContext here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
