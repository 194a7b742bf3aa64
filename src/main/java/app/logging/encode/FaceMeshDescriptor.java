/*
 * Exposes one shared encoder instance with a single field descriptor, "isFaceMeshEnabled" under
 * tag 1, built once during class initialization.
 */
package app.logging.encode;

final class FaceMeshDescriptor implements o00OO0OO.OooO0OO_2 {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the block below assigns
     * the descriptor; the empty constructor touches no field, so that order is harmless.
     */
    static final FaceMeshDescriptor INSTANCE = new FaceMeshDescriptor();
    private static final o00OO0OO.OooO0O0_2 isFaceMeshEnabled;

    private FaceMeshDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("isFaceMeshEnabled");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        isFaceMeshEnabled = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
