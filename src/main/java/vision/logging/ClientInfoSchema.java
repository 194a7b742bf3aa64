/*
 * Describes a client-information record for the Firebase encoders library as seven named fields,
 * each bound to a protobuf tag numbered 1 through 7 in declaration order. The descriptors are
 * built once in the static initializer and shared through the single instance. encode takes the
 * record as its first argument and casts its second to ObjectEncoderContext, the type through
 * which the library writes fields by descriptor.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ClientInfoSchema implements ObjectEncoder {
    /**
     * Sole instance, since the constructor is private. It is created before the static block runs,
     * which works only because the empty constructor reads none of the descriptors declared below.
     */
    static final ClientInfoSchema INSTANCE = new ClientInfoSchema();
    private static final FieldDescriptor pipelineNamespace;
    private static final FieldDescriptor name;
    private static final FieldDescriptor clientLibraryName;
    private static final FieldDescriptor clientLibraryVersion;
    private static final FieldDescriptor minClientLibraryVersion;
    private static final FieldDescriptor maxClientLibraryVersion;
    private static final FieldDescriptor sourceProduct;

    static {
        // Every field is built in three steps: start a descriptor with the field name, create an
        // AtProtobuf annotation carrying the field's tag, then attach that annotation as a
        // property and build. Tags must stay unique within this record because the protobuf
        // encoder identifies each field on the wire by its tag number alone, so changing a tag
        // changes the binary format while renaming the string does not.
        FieldDescriptor.Builder pipelineNamespaceBuilder = FieldDescriptor.builder("pipelineNamespace");
        AtProtobuf pipelineNamespaceOptions = AtProtobuf.builder();
        pipelineNamespaceOptions.tag(1);
        pipelineNamespace = pipelineNamespaceBuilder.withProperty(pipelineNamespaceOptions.build()).build();
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
        AtProtobuf nameOptions = AtProtobuf.builder();
        nameOptions.tag(2);
        name = nameBuilder.withProperty(nameOptions.build()).build();
        FieldDescriptor.Builder clientLibraryNameBuilder = FieldDescriptor.builder("clientLibraryName");
        AtProtobuf clientLibraryNameOptions = AtProtobuf.builder();
        clientLibraryNameOptions.tag(3);
        clientLibraryName = clientLibraryNameBuilder.withProperty(clientLibraryNameOptions.build()).build();
        FieldDescriptor.Builder clientLibraryVersionBuilder = FieldDescriptor.builder("clientLibraryVersion");
        AtProtobuf clientLibraryVersionOptions = AtProtobuf.builder();
        clientLibraryVersionOptions.tag(4);
        clientLibraryVersion = clientLibraryVersionBuilder.withProperty(clientLibraryVersionOptions.build()).build();
        FieldDescriptor.Builder minClientLibraryVersionBuilder = FieldDescriptor.builder("minClientLibraryVersion");
        AtProtobuf minClientLibraryVersionOptions = AtProtobuf.builder();
        minClientLibraryVersionOptions.tag(5);
        minClientLibraryVersion = minClientLibraryVersionBuilder.withProperty(minClientLibraryVersionOptions.build()).build();
        FieldDescriptor.Builder maxClientLibraryVersionBuilder = FieldDescriptor.builder("maxClientLibraryVersion");
        AtProtobuf maxClientLibraryVersionOptions = AtProtobuf.builder();
        maxClientLibraryVersionOptions.tag(6);
        maxClientLibraryVersion = maxClientLibraryVersionBuilder.withProperty(maxClientLibraryVersionOptions.build()).build();
        FieldDescriptor.Builder sourceProductBuilder = FieldDescriptor.builder("sourceProduct");
        AtProtobuf sourceProductOptions = AtProtobuf.builder();
        sourceProductOptions.tag(7);
        sourceProduct = sourceProductBuilder.withProperty(sourceProductOptions.build()).build();
    }

    private ClientInfoSchema() {
    }

    /**
     * The second argument must be an ObjectEncoderContext; the cast throws ClassCastException if
     * the caller passes any other type.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
