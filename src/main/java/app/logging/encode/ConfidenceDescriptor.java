/*
 * Provides one shared encoder instance and one private field descriptor, "confidence" with tag 1,
 * built once when the class initializes; the private constructor keeps INSTANCE the only object.
 */
package app.logging.encode;

final class ConfidenceDescriptor implements o00OO0OO.OooO0OO_2 {
    static final ConfidenceDescriptor INSTANCE = new ConfidenceDescriptor();
    private static final o00OO0OO.OooO0O0_2 confidence;

    private ConfidenceDescriptor() {
    }

    static {
        o00OO0OO.OooO0O0_2.OooO0O0_3 builder = o00OO0OO.OooO0O0_2.OooO00o("confidence");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag(1);
        confidence = builder.OooO0O0(fieldDescriptorBuilder.build()).OooO00o();
    }

    @Override
    public final void OooO00o(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // This cast throws ClassCastException whenever context is anything other than an
        // o00OO0OO.OooO0Oo_2, while null passes the cast.
        o00OO0OO.OooO0Oo_2 encodingContext = (o00OO0OO.OooO0Oo_2) context;
        // this encoder has no field writes and always throws
        throw null;
    }
}
