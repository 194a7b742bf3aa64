/*
 * Provides one shared encoder instance and six private field descriptors built during class
 * initialization, tagged 1 to 6 in declaration order: "pipelineNamespace", "name",
 * "clientLibraryName", "clientLibraryVersion", "minClientLibraryVersion" and
 * "maxClientLibraryVersion". Each descriptor comes from a name builder. That builder receives a
 * FieldDescriptorBuilder's build() result through OooO0O0 and is finished with OooO00o(). The
 * instance and descriptors are set once and never reassigned.
 */
package app.logging.encode;

final class PipelineNamespaceDescriptor implements o00OO0OO.OooO0OO_2 {
    static final PipelineNamespaceDescriptor INSTANCE = new PipelineNamespaceDescriptor();
    private static final o00OO0OO.OooO0O0_2 pipelineNamespace;
    private static final o00OO0OO.OooO0O0_2 name;
    private static final o00OO0OO.OooO0O0_2 clientLibraryName;
    private static final o00OO0OO.OooO0O0_2 clientLibraryVersion;
    private static final o00OO0OO.OooO0O0_2 minClientLibraryVersion;
    /**
     * Every static final field here must be assigned exactly once in the static block; adding a
     * field without its block is a compile error, as is assigning one twice.
     */
    private static final o00OO0OO.OooO0O0_2 maxClientLibraryVersion;

    private PipelineNamespaceDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("pipelineNamespace");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        pipelineNamespace = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("name");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        name = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder3 = o00OO0OO.OooO0O0_2.OooO00o("clientLibraryName");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(3);
        clientLibraryName = builder3.OooO0O0(fieldDescriptorBuilder3.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder4 = o00OO0OO.OooO0O0_2.OooO00o("clientLibraryVersion");
        FieldDescriptorBuilder fieldDescriptorBuilder4 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder4.tag(4);
        clientLibraryVersion = builder4.OooO0O0(fieldDescriptorBuilder4.build()).OooO00o();
        // Tags follow the locals' suffixes: builder5 and fieldDescriptorBuilder5 give
        // minClientLibraryVersion tag 5, and builder6 below gives maxClientLibraryVersion tag 6.
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder5 = o00OO0OO.OooO0O0_2.OooO00o("minClientLibraryVersion");
        FieldDescriptorBuilder fieldDescriptorBuilder5 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder5.tag(5);
        minClientLibraryVersion = builder5.OooO0O0(fieldDescriptorBuilder5.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder6 = o00OO0OO.OooO0O0_2.OooO00o("maxClientLibraryVersion");
        FieldDescriptorBuilder fieldDescriptorBuilder6 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder6.tag(6);
        maxClientLibraryVersion = builder6.OooO0O0(fieldDescriptorBuilder6.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // The cast accepts only an o00OO0OO.OooO0Oo_2 or null; any other context throws
        // ClassCastException.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
