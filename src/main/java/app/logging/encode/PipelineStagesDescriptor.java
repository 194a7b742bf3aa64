/*
 * Provides one shared encoder instance and three private field descriptors, "name" with tag 1,
 * "stages" with tag 2 and "runMiniBenchmark" with tag 3. Each is built once in the static
 * initializer from a named builder and a tagged FieldDescriptorBuilder.
 */
package app.logging.encode;

final class PipelineStagesDescriptor implements o00OO0OO.OooO0OO_2 {
    static final PipelineStagesDescriptor INSTANCE = new PipelineStagesDescriptor();
    /**
     * The field name "name" also appears in PipelineNamespaceDescriptor with tag 2; here it
     * carries tag 1, so each class keeps its own numbering.
     */
    private static final o00OO0OO.OooO0O0_2 name;
    private static final o00OO0OO.OooO0O0_2 stages;
    private static final o00OO0OO.OooO0O0_2 runMiniBenchmark;

    private PipelineStagesDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("name");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        name = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("stages");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        stages = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder3 = o00OO0OO.OooO0O0_2.OooO00o("runMiniBenchmark");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.tag(3);
        runMiniBenchmark = builder3.OooO0O0(fieldDescriptorBuilder3.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Passing a context of another type makes this cast throw ClassCastException.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
