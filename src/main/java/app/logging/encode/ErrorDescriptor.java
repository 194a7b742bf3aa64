/*
 * Provides one shared encoder instance and two private field descriptors built in the static
 * initializer: "errorSpace" with tag 1 and "errorCode" with tag 2. Each is made the same way. A
 * builder is started from the field name with OooO00o, and the tag is set on a fresh
 * FieldDescriptorBuilder. Its build() result is passed to OooO0O0, and the chain finishes with
 * OooO00o().
 */
package app.logging.encode;

final class ErrorDescriptor implements o00OO0OO.OooO0OO_2 {
    static final ErrorDescriptor INSTANCE = new ErrorDescriptor();
    private static final o00OO0OO.OooO0O0_2 errorSpace;
    private static final o00OO0OO.OooO0O0_2 errorCode;

    private ErrorDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("errorSpace");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        errorSpace = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
        // A second builder pair is used rather than the first, so errorCode's tag 2 is set on its
        // own FieldDescriptorBuilder.
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder2 = o00OO0OO.OooO0O0_2.OooO00o("errorCode");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.tag(2);
        errorCode = builder2.OooO0O0(fieldDescriptorBuilder2.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
