package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for client info with seven fields tagged 1 to 7.
 */
final class ClientInfoSchema implements ObjectEncoder {
    static final ClientInfoSchema INSTANCE = new ClientInfoSchema();
    private static final FieldDescriptor pipelineNamespace;
    private static final FieldDescriptor name;
    private static final FieldDescriptor clientLibraryName;
    private static final FieldDescriptor clientLibraryVersion;
    private static final FieldDescriptor minClientLibraryVersion;
    private static final FieldDescriptor maxClientLibraryVersion;
    private static final FieldDescriptor sourceProduct;

    static {
        FieldDescriptor.Builder pipelineNamespaceBuilder = FieldDescriptor.of("pipelineNamespace");
        FieldOptionsBuilder pipelineNamespaceOptions = new FieldOptionsBuilder();
        pipelineNamespaceOptions.tag(1);
        pipelineNamespace = pipelineNamespaceBuilder.withProperty(pipelineNamespaceOptions.build()).build();
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.of("name");
        FieldOptionsBuilder nameOptions = new FieldOptionsBuilder();
        nameOptions.tag(2);
        name = nameBuilder.withProperty(nameOptions.build()).build();
        FieldDescriptor.Builder clientLibraryNameBuilder = FieldDescriptor.of("clientLibraryName");
        FieldOptionsBuilder clientLibraryNameOptions = new FieldOptionsBuilder();
        clientLibraryNameOptions.tag(3);
        clientLibraryName = clientLibraryNameBuilder.withProperty(clientLibraryNameOptions.build()).build();
        FieldDescriptor.Builder clientLibraryVersionBuilder = FieldDescriptor.of("clientLibraryVersion");
        FieldOptionsBuilder clientLibraryVersionOptions = new FieldOptionsBuilder();
        clientLibraryVersionOptions.tag(4);
        clientLibraryVersion = clientLibraryVersionBuilder.withProperty(clientLibraryVersionOptions.build()).build();
        FieldDescriptor.Builder minClientLibraryVersionBuilder = FieldDescriptor.of("minClientLibraryVersion");
        FieldOptionsBuilder minClientLibraryVersionOptions = new FieldOptionsBuilder();
        minClientLibraryVersionOptions.tag(5);
        minClientLibraryVersion = minClientLibraryVersionBuilder.withProperty(minClientLibraryVersionOptions.build()).build();
        FieldDescriptor.Builder maxClientLibraryVersionBuilder = FieldDescriptor.of("maxClientLibraryVersion");
        FieldOptionsBuilder maxClientLibraryVersionOptions = new FieldOptionsBuilder();
        maxClientLibraryVersionOptions.tag(6);
        maxClientLibraryVersion = maxClientLibraryVersionBuilder.withProperty(maxClientLibraryVersionOptions.build()).build();
        FieldDescriptor.Builder sourceProductBuilder = FieldDescriptor.of("sourceProduct");
        FieldOptionsBuilder sourceProductOptions = new FieldOptionsBuilder();
        sourceProductOptions.tag(7);
        sourceProduct = sourceProductBuilder.withProperty(sourceProductOptions.build()).build();
    }

    private ClientInfoSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
