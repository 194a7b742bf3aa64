/*
 * Describes a seven-field pipeline-info record for the protobuf encoders, covering namespace,
 * name, client library name and version, minimum and maximum client library versions, and source
 * product, with tags 1 to 7 in that order. The static initializer builds the descriptors once, and
 * callers reach the encoder only through INSTANCE because the constructor is private. The encode
 * method takes the value and context as Object, passes the value to UncreatedTypeCast.check, casts
 * the context and adds no fields.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class PipelineInfoEncoder implements ObjectEncoder {
  /**
   * Created before the static block runs; the empty constructor reads no descriptor, so this early
   * construction does not see unset fields.
   */
  static final PipelineInfoEncoder INSTANCE = new PipelineInfoEncoder();

  /**
   * Each descriptor's tag is its fixed field number in the protobuf output, so reordering these
   * declarations is harmless but changing a tag is not.
   */
  private static final FieldDescriptor pipelineNamespaceField;
  private static final FieldDescriptor nameField;
  private static final FieldDescriptor clientLibraryNameField;
  private static final FieldDescriptor clientLibraryVersionField;
  private static final FieldDescriptor minClientLibraryVersionField;
  private static final FieldDescriptor maxClientLibraryVersionField;
  private static final FieldDescriptor sourceProductField;

  static {
    // Same pattern for every field: name the builder, set the tag on a fresh AtProtobuf, attach
    // the built annotation with withProperty, build.
    FieldDescriptor.Builder pipelineNamespaceBuilder = FieldDescriptor.builder("pipelineNamespace");
    AtProtobuf pipelineNamespaceTagBuilder = new AtProtobuf();
    pipelineNamespaceTagBuilder.tag(1);
    pipelineNamespaceField = pipelineNamespaceBuilder.withProperty(pipelineNamespaceTagBuilder.build()).build();
    FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
    AtProtobuf nameTagBuilder = new AtProtobuf();
    nameTagBuilder.tag(2);
    nameField = nameBuilder.withProperty(nameTagBuilder.build()).build();
    FieldDescriptor.Builder clientLibraryNameBuilder = FieldDescriptor.builder("clientLibraryName");
    AtProtobuf clientLibraryNameTagBuilder = new AtProtobuf();
    clientLibraryNameTagBuilder.tag(3);
    clientLibraryNameField = clientLibraryNameBuilder.withProperty(clientLibraryNameTagBuilder.build()).build();
    FieldDescriptor.Builder clientLibraryVersionBuilder = FieldDescriptor.builder("clientLibraryVersion");
    AtProtobuf clientLibraryVersionTagBuilder = new AtProtobuf();
    clientLibraryVersionTagBuilder.tag(4);
    clientLibraryVersionField = clientLibraryVersionBuilder.withProperty(clientLibraryVersionTagBuilder.build()).build();
    // The minimum and maximum client library version fields take the adjacent tags 5 and 6 and are
    // separate descriptors, so each is written under its own number.
    FieldDescriptor.Builder minClientLibraryVersionBuilder = FieldDescriptor.builder("minClientLibraryVersion");
    AtProtobuf minClientLibraryVersionTagBuilder = new AtProtobuf();
    minClientLibraryVersionTagBuilder.tag(5);
    minClientLibraryVersionField = minClientLibraryVersionBuilder.withProperty(minClientLibraryVersionTagBuilder.build()).build();
    FieldDescriptor.Builder maxClientLibraryVersionBuilder = FieldDescriptor.builder("maxClientLibraryVersion");
    AtProtobuf maxClientLibraryVersionTagBuilder = new AtProtobuf();
    maxClientLibraryVersionTagBuilder.tag(6);
    maxClientLibraryVersionField = maxClientLibraryVersionBuilder.withProperty(maxClientLibraryVersionTagBuilder.build()).build();
    FieldDescriptor.Builder sourceProductBuilder = FieldDescriptor.builder("sourceProduct");
    AtProtobuf sourceProductTagBuilder = new AtProtobuf();
    sourceProductTagBuilder.tag(7);
    sourceProductField = sourceProductBuilder.withProperty(sourceProductTagBuilder.build()).build();
  }

  /**
   * Private so that INSTANCE is the only instance.
   */
  private PipelineInfoEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The value to encode goes to UncreatedTypeCast.check and is not cast to a model type.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // Casting to the context fails with ClassCastException if the caller passes any other object.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
