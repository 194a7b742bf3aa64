/*
 * Declares the protobuf layout of a client-library info message: six labelled fields numbered 1
 * through 6, behind one shared encoder object. encode passes the value to UncreatedTypeCast.check
 * and then casts the context argument.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ClientLibraryInfoEncoder implements ObjectEncoder {

  /**
   * The private constructor makes this the only instance, and the class keeps no instance fields.
   */
  static final ClientLibraryInfoEncoder INSTANCE = new ClientLibraryInfoEncoder();

  /**
   * The protobuf numbers, not the labels, identify fields in binary output. Tags 1 to 6 must
   * therefore stay stable for anything that reads data laid out this way.
   */
  private static final FieldDescriptor pipelineNamespaceDescriptor = FieldDescriptor.builder("pipelineNamespace")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor nameDescriptor = FieldDescriptor.builder("name")
      .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor clientLibraryNameDescriptor =
      FieldDescriptor.builder("clientLibraryName")
          .withProperty(AtProtobuf.builder().tag(3).build()).build();

  private static final FieldDescriptor clientLibraryVersionDescriptor =
      FieldDescriptor.builder("clientLibraryVersion")
          .withProperty(AtProtobuf.builder().tag(4).build()).build();

  private static final FieldDescriptor minClientLibraryVersionDescriptor =
      FieldDescriptor.builder("minClientLibraryVersion")
          .withProperty(AtProtobuf.builder().tag(5).build()).build();

  private static final FieldDescriptor maxClientLibraryVersionDescriptor =
      FieldDescriptor.builder("maxClientLibraryVersion")
          .withProperty(AtProtobuf.builder().tag(6).build()).build();

  private ClientLibraryInfoEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // obj2 is cast without a prior check, so an argument of any other type raises
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
